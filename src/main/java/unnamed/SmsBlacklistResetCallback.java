/*
 * Execute-step callback for SmsBlacklistRemovePresenter. It wraps the request in the view's
 * waiting dialog and forwards onAction to the view's onReset. On failure, it lets handleError deal
 * with the VolleyError before calling the view's onSmsBlacklistRetry.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class SmsBlacklistResetCallback implements SmsBlacklistExecuteCallback {
    final SmsBlacklistRemovePresenter presenter;

    public SmsBlacklistResetCallback(SmsBlacklistRemovePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onAction() {
        this.presenter.view.onReset();
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object response) {
        SmsBlacklistRemovePresenter smsBlacklistRemovePresenter = this.presenter;
        smsBlacklistRemovePresenter.handleError((VolleyError) response);
        this.presenter.view.onSmsBlacklistRetry();
    }
}
