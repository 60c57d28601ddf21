package unnamed;

import com.android.volley.VolleyError;

/**
 * Execute error handler. onAfterRequest comes first, then the error, matching the success order.
 * Callback must be non-null.
 */
public final class ExecuteEftToAccountErrorHandler implements RequestErrorListener {
    final EftToAccountService service;
    final EftToAccountExecuteCallback callback;

    public ExecuteEftToAccountErrorHandler(EftToAccountService service, EftToAccountExecuteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
