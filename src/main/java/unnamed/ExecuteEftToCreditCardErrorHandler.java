package unnamed;

import com.android.volley.VolleyError;

/**
 * Credit card execute error handler. onAfterRequest runs first, then the error is forwarded
 * unchanged. Callback must be non-null.
 */
public final class ExecuteEftToCreditCardErrorHandler implements RequestErrorListener {
    final EftToCreditCardService service;
    final EftToCreditCardExecuteCallback callback;

    public ExecuteEftToCreditCardErrorHandler(EftToCreditCardService eftToCreditCardService, EftToCreditCardExecuteCallback eftToCreditCardExecuteCallback) {
        this.service = eftToCreditCardService;
        this.callback = eftToCreditCardExecuteCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
