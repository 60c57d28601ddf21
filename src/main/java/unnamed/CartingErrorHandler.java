package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for carting. The waiting state ends before the Volley error is forwarded unchanged.
 */
public final class CartingErrorHandler implements RequestErrorListener {
    final CartingApi api;
    final CartingCallback callback;

    public CartingErrorHandler(CartingApi api, CartingCallback cartingCallback) {
        super();
        this.api = api;
        this.callback = cartingCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
