package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for carting. The waiting state ends before the Volley error is forwarded unchanged.
 */
public final class CartingApi$2 implements ErrorCallback2 {
    final CartingApi this$0;
    final CartingCallback val$callback;

    public CartingApi$2(CartingApi api, CartingCallback cartingCallback) {
        super();
        this.this$0 = api;
        this.val$callback = cartingCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.val$callback.onAfterRequest();
        this.val$callback.onResponseError(volleyError);
    }
}
