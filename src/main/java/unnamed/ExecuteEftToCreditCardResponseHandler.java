package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Credit card execute success handler. It delivers the whole CompositionResponse, not the
 * unwrapped payload, so the receiver must call getResponse itself.
 */
public final class ExecuteEftToCreditCardResponseHandler extends JsonResponseHandler {
    final EftToCreditCardService service;
    final EftToCreditCardExecuteCallback callback;

    public ExecuteEftToCreditCardResponseHandler(EftToCreditCardService eftToCreditCardService, EftToCreditCardExecuteCallback eftToCreditCardExecuteCallback) {
        this.service = eftToCreditCardService;
        this.callback = eftToCreditCardExecuteCallback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse resp = (CompositionResponse) response;
        this.callback.onAfterRequest();
        this.callback.onEftToCreditCardExecuted(resp);
    }
}
