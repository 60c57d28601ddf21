package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for carting. The waiting state ends before the Volley error is forwarded unchanged.
 */
public final class CartingApi$2 implements ErrorCallback2 {
    final CartingApi api;
    final CartingCallback callback;

    public CartingApi$2(CartingApi api, CartingCallback cartingCallback) {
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
