/*
 * Relays the server's answer to a transfer-to-IBAN confirmation started by
 * TransferOrderService.confirmInternalTransferToIban. The request listener goes to
 * ResponseCallback, and the confirmation listener and request are kept. onSuccess unwraps the
 * CompositionResponse payload and passes it with that request to onInternalIbanTransferConfirmed.
 */
package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;

public final class ConfirmIbanCallback extends ResponseCallback {
    final InternalIbanTransferConfirmCallback callback;
    /**
     * Returned to the listener beside the response, so it can read the accounts and amount it
     * confirmed.
     */
    final ConfirmInternalMoneyTransferToIbanRequest request;

    ConfirmIbanCallback(final InternalIbanTransferConfirmCallback listener, final ConfirmInternalMoneyTransferToIbanRequest request, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(Object response) {
        final CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse> serviceResponse = (CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse>) response;
        callback.onInternalIbanTransferConfirmed(serviceResponse.getResponse(), request);
    }
}
