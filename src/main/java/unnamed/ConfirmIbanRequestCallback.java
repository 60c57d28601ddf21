/*
 * Relays the server's answer to a transfer-to-IBAN confirmation sent with a prebuilt request
 * through TransferOrderService.sendConfirmInternalTransferToIban. onSuccess unwraps the
 * CompositionResponse payload and passes it with the stored request to
 * onInternalIbanTransferConfirmed. In that caller, the request listener given to ResponseCallback
 * is the same object as the confirmation listener.
 */
package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;

public final class ConfirmIbanRequestCallback extends ResponseCallback {
    final InternalIbanTransferConfirmCallback callback;
    final ConfirmInternalMoneyTransferToIbanRequest request;

    ConfirmIbanRequestCallback(final InternalIbanTransferConfirmCallback listener, final ConfirmInternalMoneyTransferToIbanRequest request, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(final Object response) {
        final CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse> serviceResponse = (CompositionResponse<ConfirmInternalMoneyTransferToIbanResponse>) response;
        callback.onInternalIbanTransferConfirmed(serviceResponse.getResponse(), request);
    }
}
