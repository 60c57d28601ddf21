package unnamed;

import com.android.volley.VolleyError;

/**
 * Credit card confirm error handler. It ends the request with onAfterRequest, then forwards the
 * Volley error unchanged. Callback must be non-null.
 */
public final class ConfirmEftToCreditCardErrorHandler implements RequestErrorListener {
    final EftToCreditCardService service;
    final EftToCreditCardConfirmCallback callback;

    public ConfirmEftToCreditCardErrorHandler(EftToCreditCardService eftToCreditCardService, EftToCreditCardConfirmCallback eftToCreditCardConfirmCallback) {
        this.service = eftToCreditCardService;
        this.callback = eftToCreditCardConfirmCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
