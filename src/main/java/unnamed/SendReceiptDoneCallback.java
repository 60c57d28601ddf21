package unnamed;

import com.android.volley.VolleyError;

/**
 * Routes CustomsDutyService results to the presenter's view. showDone becomes onCompleted.
 */
public final class SendReceiptDoneCallback implements CustomsDutyService.CustomsDutyDoneCallback {
    final ConfirmationPresenter presenter;

    public SendReceiptDoneCallback(ConfirmationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void showDone() {
        this.presenter.listener.onCompleted();
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.listener.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.listener.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object o) {
        // The error is a VolleyError or the server's INGError: the presenter handles either.
        this.presenter.onResponseError(o);
    }
}
