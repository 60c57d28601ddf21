package unnamed;

import com.android.volley.VolleyError;

public final class EftToCardRuleConfirmErrorHandler implements RequestErrorListener {

    final ConfirmEftPresenter presenter;

    public EftToCardRuleConfirmErrorHandler(ConfirmEftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is reported before onAfterRequest, in the same order as the response handlers.
        presenter.view.onResponseError(error);
        presenter.view.onAfterRequest();
    }
}
