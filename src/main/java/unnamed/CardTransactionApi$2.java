package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for future spending. onAfterRequest runs first, then the error is forwarded
 * unchanged.
 */
public final class CardTransactionApi$2 implements ErrorCallback2 {
    final CardTransactionApi this$0;
    final FutureSpendingCallback val$callback;

    public CardTransactionApi$2(CardTransactionApi api, FutureSpendingCallback futureSpendingCallback) {
        super();
        this.this$0 = api;
        this.val$callback = futureSpendingCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.val$callback.onAfterRequest();
        this.val$callback.onResponseError(volleyError);
    }
}
