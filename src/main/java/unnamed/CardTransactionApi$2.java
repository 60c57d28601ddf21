package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for future spending. onAfterRequest runs first, then the error is forwarded
 * unchanged.
 */
public final class CardTransactionApi$2 implements ErrorCallback2 {
    final CardTransactionApi api;
    final FutureSpendingCallback callback;

    public CardTransactionApi$2(CardTransactionApi api, FutureSpendingCallback futureSpendingCallback) {
        super();
        this.api = api;
        this.callback = futureSpendingCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
