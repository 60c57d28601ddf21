package unnamed;

import com.android.volley.VolleyError;

/**
 * The error listener.
 */
final class ErrorListener implements ErrorCallback2 {

    /** The listener. */
    private final UrlResponseCallback listener;

    ErrorListener(UrlResponseCallback listener) {
        super();
        this.listener = listener;
    }

    /**
     * onAfterRequest is called first, and then the Volley error is passed on.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        listener.onAfterRequest();
        listener.onResponseError(error);
    }
}
