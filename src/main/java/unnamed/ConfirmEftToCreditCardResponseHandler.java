package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;

/**
 * Credit card confirm success handler. onAfterRequest runs first, then the unwrapped confirm
 * response is delivered. There is no null check, so callback must be set.
 */
public final class ConfirmEftToCreditCardResponseHandler extends JsonResponseHandler {
    final EftToCreditCardService service;
    final EftToCreditCardConfirmCallback callback;

    public ConfirmEftToCreditCardResponseHandler(EftToCreditCardService eftToCreditCardService, EftToCreditCardConfirmCallback eftToCreditCardConfirmCallback) {
        this.service = eftToCreditCardService;
        this.callback = eftToCreditCardConfirmCallback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse resp = (CompositionResponse) response;
        this.callback.onAfterRequest();
        this.callback.onEftToCreditCardConfirmed((ConfirmEftToCreditCardResponse) resp.getResponse());
    }
}
