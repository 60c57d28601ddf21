package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class EftRuleExecuteResponseHandler extends JsonResponseHandler {

    final ConfirmEftPresenter presenter;

    public EftRuleExecuteResponseHandler(ConfirmEftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleResponse(Object response) {
        // Neither the response code nor the body is checked; every response counts as confirmed,
        // then onAfterRequest follows.
        CompositionResponse compositionResponse = (CompositionResponse) response;
        ConfirmEftPresenter.ConfirmView view = presenter.view;
        compositionResponse.getResponse();
        view.onConfirmed();
        presenter.view.onAfterRequest();
    }
}
