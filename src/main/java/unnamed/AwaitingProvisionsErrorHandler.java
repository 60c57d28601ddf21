package unnamed;

import com.android.volley.VolleyError;

/**
 * Error path for awaiting provisions. The waiting state ends before the error is passed on
 * unchanged.
 */
public final class AwaitingProvisionsErrorHandler implements RequestErrorListener {
    final CardTransactionApi api;
    final AwaitingProvisionsCallback callback;

    public AwaitingProvisionsErrorHandler(CardTransactionApi api, AwaitingProvisionsCallback awaitingProvisionsCallback) {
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
