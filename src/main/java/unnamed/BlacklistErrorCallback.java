/*
 * Passes a Volley error from SmsBlacklistService.confirmRemoveUserSmsBlacklist on to the
 * SmsBlacklistRemoveCallback that the service gave this handler.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BlacklistErrorCallback implements RequestErrorListener {
    final SmsBlacklistService owner;
    final SmsBlacklistRemoveCallback listener;

    public BlacklistErrorCallback(SmsBlacklistService smsBlacklistService, SmsBlacklistRemoveCallback smsBlacklistRemoveCallback) {
        this.owner = smsBlacklistService;
        this.listener = smsBlacklistRemoveCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // onAfterRequest runs first, so the listener closes its request phase before it handles
        // the error.
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
