package unnamed;

import com.android.volley.VolleyError;

/**
 * Confirm error handler. It closes the request with onAfterRequest, then passes the Volley error
 * on unchanged.
 */
public final class ConfirmEftToAccountErrorHandler implements RequestErrorListener {
    final EftToAccountService service;
    final EftToAccountConfirmCallback callback;

    public ConfirmEftToAccountErrorHandler(EftToAccountService service, EftToAccountConfirmCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
