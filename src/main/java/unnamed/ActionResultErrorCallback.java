/*
 * Turns a Volley error into ActionCallback calls: onAfterRequest runs first to end the request,
 * and then onResponseError receives the unchanged VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ActionResultErrorCallback implements RequestErrorListener {
    final ServiceCallbackFactory factory;
    final ActionCallback callback;

    public ActionResultErrorCallback(ServiceCallbackFactory factory, ActionCallback callback) {
        this.factory = factory;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
