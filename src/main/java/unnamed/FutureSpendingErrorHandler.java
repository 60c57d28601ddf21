package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for future spending. onAfterRequest runs first, then the error is forwarded
 * unchanged.
 */
public final class FutureSpendingErrorHandler implements RequestErrorListener {
    final CardTransactionApi api;
    final FutureSpendingCallback callback;

    public FutureSpendingErrorHandler(CardTransactionApi api, FutureSpendingCallback futureSpendingCallback) {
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
