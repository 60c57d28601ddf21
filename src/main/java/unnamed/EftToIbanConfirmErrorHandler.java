package unnamed;

import com.android.volley.VolleyError;

/**
 * IBAN confirm error handler. onAfterRequest runs first, then the Volley error is forwarded
 * unchanged.
 */
public final class EftToIbanConfirmErrorHandler implements RequestErrorListener {
    final EftToIbanService service;
    final EftToIbanConfirmCallback callback;

    public EftToIbanConfirmErrorHandler(EftToIbanService service, EftToIbanConfirmCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
