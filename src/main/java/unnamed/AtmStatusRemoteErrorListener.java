/*
 * Reports a failed request to its ActionCallback in a fixed order: onAfterRequest first, then
 * onResponseError receiving the same VolleyError instance, unwrapped.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class AtmStatusRemoteErrorListener implements RequestErrorListener {
    final AtmStatusRemote service;
    final ActionCallback callback;

    public AtmStatusRemoteErrorListener(AtmStatusRemote service, ActionCallback iRequest) {
        this.service = service;
        this.callback = iRequest;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
