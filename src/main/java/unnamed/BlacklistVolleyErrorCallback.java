/*
 * Passes a Volley error from SmsBlacklistService.executeRemoveUserSmsBlacklist on to its
 * SmsBlacklistExecuteCallback.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BlacklistVolleyErrorCallback implements RequestErrorListener {
    final SmsBlacklistService owner;
    final SmsBlacklistExecuteCallback listener;

    public BlacklistVolleyErrorCallback(SmsBlacklistService smsBlacklistService, SmsBlacklistExecuteCallback actionCallback) {
        this.owner = smsBlacklistService;
        this.listener = actionCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Same order as ConfirmBlacklistCallback's success path: onAfterRequest first, then the
        // outcome, which here is the raw VolleyError.
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
