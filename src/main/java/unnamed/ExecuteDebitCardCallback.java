/*
 * Relays the server's answer to a debit-card transfer execution. onSuccess unwraps the
 * CompositionResponse payload and writes into it the transaction id that
 * TransferOrderService.executeIntTrxToDebitCard sent. Only then does it call
 * onIntTrxDebitCardExecuted, so the listener reads the id from the response itself.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToDebitCardResponse;

public final class ExecuteDebitCardCallback extends ResponseCallback {
    final Long transactionId;
    final IntTrxDebitCardExecuteCallback callback;

    ExecuteDebitCardCallback(final Long transactionId, final IntTrxDebitCardExecuteCallback listener, final RequestListener requestListener) {
        super(requestListener);
        this.transactionId = transactionId;
        this.callback = listener;
    }

    @Override
    public void onSuccess(Object response) {
        final CompositionResponse<ExecuteIntTrxToDebitCardResponse> serviceResponse = (CompositionResponse<ExecuteIntTrxToDebitCardResponse>) response;
        final ExecuteIntTrxToDebitCardResponse executeResponse = serviceResponse.getResponse();
        // The id given to the constructor replaces whatever the payload carried.
        executeResponse.setTransactionId(transactionId);
        callback.onIntTrxDebitCardExecuted(executeResponse);
    }
}
