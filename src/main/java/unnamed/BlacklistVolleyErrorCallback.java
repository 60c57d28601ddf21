package unnamed;

import com.android.volley.VolleyError;

/**
 * Uses the same order as the removal error path: onAfterRequest first, then the raw VolleyError
 * goes to onResponseError.
 */
public final class BlacklistVolleyErrorCallback implements ErrorCallback2 {
    final SmsBlacklistService owner;
    final ActionCallback2 listener;

    public BlacklistVolleyErrorCallback(SmsBlacklistService smsBlacklistService, ActionCallback2 actionCallback) {
        this.owner = smsBlacklistService;
        this.listener = actionCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
