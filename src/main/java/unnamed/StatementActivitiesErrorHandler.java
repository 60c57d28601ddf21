package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for statement requests. onAfterRequest always runs before the error is forwarded.
 */
public final class StatementActivitiesErrorHandler implements RequestErrorListener {
    final CardTransactionApi api;
    final StatementCallback callback;

    public StatementActivitiesErrorHandler(CardTransactionApi api, StatementCallback statementCallback) {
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
