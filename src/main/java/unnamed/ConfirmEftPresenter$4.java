package unnamed;

import com.android.volley.VolleyError;

public final class ConfirmEftPresenter$4 implements ErrorCallback2 {

    final ConfirmEftPresenter presenter;

    public ConfirmEftPresenter$4(ConfirmEftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is reported before onAfterRequest, in the same order as the response handlers.
        presenter.view.onResponseError(error);
        presenter.view.onAfterRequest();
    }
}
