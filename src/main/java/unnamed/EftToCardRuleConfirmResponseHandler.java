package unnamed;

import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class EftToCardRuleConfirmResponseHandler extends JsonResponseHandler {

    final ConfirmEftPresenter presenter;

    public EftToCardRuleConfirmResponseHandler(ConfirmEftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        // An error code passes the whole response to showCompositionResponse; any other code is read as a
        // ConfirmAssistantEftResponse for onConfirmRequired.
        if (ConfirmEftPresenter.isErrorCode(compositionResponse.getHeader().getResponseCode())) {
            presenter.view.showCompositionResponse(compositionResponse);
        } else {
            presenter.view.onConfirmRequired((ConfirmAssistantEftResponse) compositionResponse.getResponse());
        }
        // onAfterRequest runs after either branch.
        presenter.view.onAfterRequest();
    }
}
