/*
 * Relays the server's answer to a debit-card confirmation sent through
 * TransferOrderService.sendConfirmIntTrxToDebitCard. The request listener goes to
 * ResponseCallback, and onSuccess unwraps the CompositionResponse payload and passes it with the
 * stored request to onIntTrxDebitCardConfirmed. The cast throws ClassCastException if the response
 * object is not a CompositionResponse.
 */
package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToDebitCardResponse;

public final class ConfirmDebitCardRequestCallback extends ResponseCallback {
    final IntTrxDebitCardConfirmCallback callback;
    final ConfirmIntTrxToDebitCardRequest request;

    ConfirmDebitCardRequestCallback(final IntTrxDebitCardConfirmCallback listener, final ConfirmIntTrxToDebitCardRequest request, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(final Object response) {
        final CompositionResponse<ConfirmIntTrxToDebitCardResponse> serviceResponse = (CompositionResponse<ConfirmIntTrxToDebitCardResponse>) response;
        callback.onIntTrxDebitCardConfirmed(serviceResponse.getResponse(), request);
    }}
