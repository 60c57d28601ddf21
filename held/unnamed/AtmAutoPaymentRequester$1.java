package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.ConfirmAtmAutoPaymentResponse;

/**
 * Confirm success handler. It passes the cast ConfirmAtmAutoPaymentResponse to onConfirmed before
 * calling onAfterRequest.
 */
public final class AtmAutoPaymentRequester$1 extends JsonResponseHandler {
    final AtmAutoPaymentRequester helper;
    final AtmAutoPaymentRequester.AtmAutoPaymentCallback callback;

    public AtmAutoPaymentRequester$1(AtmAutoPaymentRequester helper, AtmAutoPaymentRequester.AtmAutoPaymentCallback callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        this.callback.onConfirmed((ConfirmAtmAutoPaymentResponse) response.getResponse());
        this.callback.onAfterRequest();
    }
}
