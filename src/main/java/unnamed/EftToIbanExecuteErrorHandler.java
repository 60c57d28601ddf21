package unnamed;

import com.android.volley.VolleyError;

/**
 * IBAN execute error handler. onAfterRequest runs first, then the error is forwarded. Callback
 * must be non-null.
 */
public final class EftToIbanExecuteErrorHandler implements RequestErrorListener {
    final EftToIbanService service;
    final EftToIbanExecuteCallback callback;

    public EftToIbanExecuteErrorHandler(EftToIbanService service, EftToIbanExecuteCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
