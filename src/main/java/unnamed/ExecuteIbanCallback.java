/*
 * Relays the server's answer to a transfer-to-IBAN execution from
 * TransferOrderService.executeInternalTransferToIban. onSuccess unwraps the CompositionResponse
 * payload, stores on it the transaction id kept from the request, then passes that payload to
 * onInternalIbanTransferExecuted.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;

public final class ExecuteIbanCallback extends ResponseCallback {
    final Long transactionId;
    final InternalIbanTransferExecuteCallback callback;

    ExecuteIbanCallback(final Long transactionId, final InternalIbanTransferExecuteCallback listener, final RequestListener requestListener) {
        super(requestListener);
        this.transactionId = transactionId;
        this.callback = listener;
    }

    @Override
    public void onSuccess(Object response) {
        final CompositionResponse<ExecuteInternalMoneyTransferToIbanResponse> serviceResponse = (CompositionResponse<ExecuteInternalMoneyTransferToIbanResponse>) response;
        // Both getResponse calls must return the same object for the stamped id to reach the
        // listener.
        serviceResponse.getResponse().setTransactionId(transactionId);
        callback.onInternalIbanTransferExecuted(serviceResponse.getResponse());
    }
}
