package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class EftRuleExecuteResponseHandler extends JsonResponseHandler {

    final ConfirmEftPresenter presenter;

    public EftRuleExecuteResponseHandler(ConfirmEftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResponse(Object response) {
        // An error code passes the whole response to onCompositionFailure; any other code counts as
        // confirmed. onAfterRequest follows either way.
        CompositionResponse compositionResponse = (CompositionResponse) response;
        ConfirmEftPresenter.ConfirmView view = presenter.view;
        compositionResponse.getResponse();
        if (ConfirmEftPresenter.isErrorCode(compositionResponse.getHeader().getResponseCode())) {
            view.onCompositionFailure(compositionResponse);
        } else {
            view.onConfirmed();
        }
        presenter.view.onAfterRequest();
    }
}
