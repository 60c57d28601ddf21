package unnamed;

import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class EftToIbanRuleConfirmResponseHandler extends JsonResponseHandler {

    final ConfirmEftPresenter presenter;

    public EftToIbanRuleConfirmResponseHandler(ConfirmEftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        // An error code passes the whole response to showCompositionResponse; any other code is read as a
        // ConfirmAssistantEftResponse for onConfirmSuccess.
        if (ConfirmEftPresenter.isErrorCode(compositionResponse.getHeader().getResponseCode())) {
            presenter.view.showCompositionResponse(compositionResponse);
        } else {
            presenter.view.onConfirmSuccess((ConfirmAssistantEftResponse) compositionResponse.getResponse());
        }
        // onAfterRequest runs after either branch.
        presenter.view.onAfterRequest();
    }
}
