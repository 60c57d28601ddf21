package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for awaiting provisions. The waiting state ends before the error is passed on
 * unchanged.
 */
public final class CardTransactionApi$17 implements ErrorCallback2 {
    final CardTransactionApi this$0;
    final AwaitingProvisionsCallback val$callback;

    public CardTransactionApi$17(CardTransactionApi api, AwaitingProvisionsCallback awaitingProvisionsCallback) {
        super();
        this.this$0 = api;
        this.val$callback = awaitingProvisionsCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.val$callback.onAfterRequest();
        this.val$callback.onResponseError(volleyError);
    }
}
