package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler that forwards the error without calling onAfterRequest first, unlike the other
 * handlers.
 */
public final class CardTransactionApi$4 implements ErrorCallback2 {
    final CardTransactionApi this$0;
    final PlainCallback2 val$callback;

    public CardTransactionApi$4(CardTransactionApi api, PlainCallback2 plainCallback) {
        super();
        this.this$0 = api;
        this.val$callback = plainCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.val$callback.onResponseError(volleyError);
    }
}
