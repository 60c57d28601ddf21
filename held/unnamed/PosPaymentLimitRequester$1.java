package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.ConfirmPosPaymentLimitResponse;

/**
 * Confirm success handler. It passes the cast ConfirmPosPaymentLimitResponse to onConfirmed before
 * calling onAfterRequest.
 */
public final class PosPaymentLimitRequester$1 extends JsonResponseHandler {
    final PosPaymentLimitRequester helper;
    final PosPaymentLimitRequester.PosPaymentLimitCallback callback;

    public PosPaymentLimitRequester$1(PosPaymentLimitRequester helper, PosPaymentLimitRequester.PosPaymentLimitCallback callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        this.callback.onConfirmed((ConfirmPosPaymentLimitResponse) response.getResponse());
        this.callback.onAfterRequest();
    }
}
