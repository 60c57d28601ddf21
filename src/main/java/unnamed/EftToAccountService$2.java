package unnamed;

import com.android.volley.VolleyError;

/**
 * Confirm error handler. It closes the request with onAfterRequest, then passes the Volley error
 * on unchanged.
 */
public final class EftToAccountService$2 implements ErrorCallback2 {
    final EftToAccountService service;
    final EftToAccountConfirmCallback callback;

    public EftToAccountService$2(EftToAccountService service, EftToAccountConfirmCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
