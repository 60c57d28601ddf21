package unnamed;

import com.android.volley.VolleyError;

/**
 * The error listener of HibritUrlRequester (the second ErrorListener of the first commit, named
 * for its caller).
 */
final class UrlErrorListener implements RequestErrorListener {

    /** The listener. */
    private final UrlResponseCallback listener;

    UrlErrorListener(UrlResponseCallback listener) {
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
