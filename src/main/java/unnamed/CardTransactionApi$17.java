package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for awaiting provisions. The waiting state ends before the error is passed on
 * unchanged.
 */
public final class CardTransactionApi$17 implements ErrorCallback2 {
    final CardTransactionApi api;
    final AwaitingProvisionsCallback callback;

    public CardTransactionApi$17(CardTransactionApi api, AwaitingProvisionsCallback awaitingProvisionsCallback) {
        super();
        this.api = api;
        this.callback = awaitingProvisionsCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
