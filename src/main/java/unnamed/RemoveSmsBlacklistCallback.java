/*
 * Callback for the confirm call of SmsBlacklistRemovePresenter. It shows the view's waiting dialog
 * before the request and dismisses it afterwards. It passes the confirm response to
 * onSmsBlacklistRemoveConfirmed and sends a failure, cast to VolleyError, to the presenter's
 * handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.user_operations.ConfirmRemoveUserSmsBlacklistResponse;

public final class RemoveSmsBlacklistCallback implements SmsBlacklistRemoveCallback {
    final SmsBlacklistRemovePresenter presenter;

    public RemoveSmsBlacklistCallback(SmsBlacklistRemovePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSmsBlacklistRemoved(ConfirmRemoveUserSmsBlacklistResponse confirmRemoveUserSmsBlacklistResponse) {
        this.presenter.view.onSmsBlacklistRemoveConfirmed(confirmRemoveUserSmsBlacklistResponse);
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
        this.presenter.handleError((VolleyError) response);
    }
}
