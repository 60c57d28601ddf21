package unnamed;

import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;

/**
 * Holds the view that the ConfirmEftPresenter$ response and error handlers report to.
 */
public final class ConfirmEftPresenter extends BaseApiRequest {

    public final ConfirmView view;

    public ConfirmEftPresenter(ConfirmView view) {
        this.view = view;
    }

    /**
     * View of this presenter
     */
    public interface ConfirmView extends RequestListener {

        void onConfirmSuccess(ConfirmAssistantEftResponse response);

        void onConfirmRequired(ConfirmAssistantEftResponse response);

        void onConfirmed();

    }

}
