package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for statement requests. onAfterRequest always runs before the error is forwarded.
 */
public final class CardTransactionApi$13 implements ErrorCallback2 {
    final CardTransactionApi api;
    final StatementCallback callback;

    public CardTransactionApi$13(CardTransactionApi api, StatementCallback statementCallback) {
        super();
        this.api = api;
        this.callback = statementCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
