package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for statement requests. onAfterRequest always runs before the error is forwarded.
 */
public final class CardTransactionApi$13 implements ErrorCallback2 {
    final CardTransactionApi this$0;
    final StatementCallback val$callback;

    public CardTransactionApi$13(CardTransactionApi api, StatementCallback statementCallback) {
        super();
        this.this$0 = api;
        this.val$callback = statementCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.val$callback.onAfterRequest();
        this.val$callback.onResponseError(volleyError);
    }
}
