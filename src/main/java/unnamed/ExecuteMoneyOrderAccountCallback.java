/*
 * Relays the server's answer to executing a transfer to another account, enqueued by
 * TransferOrderService.executeMoneyOrderToAccount. onSuccess unwraps the CompositionResponse
 * payload and passes it unchanged to onMoneyOrderToAccountExecuted; unlike the debit-card and IBAN
 * execute callbacks, it writes no transaction id onto it.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

public final class ExecuteMoneyOrderAccountCallback extends ResponseCallback {
    final MoneyOrderToAccountExecuteCallback callback;

    ExecuteMoneyOrderAccountCallback(final MoneyOrderToAccountExecuteCallback listener, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
    }

    @Override
    public void onSuccess(Object response) {
        final CompositionResponse<ExecuteMoneyOrderToAccountResponse> serviceResponse = (CompositionResponse<ExecuteMoneyOrderToAccountResponse>) response;
        callback.onMoneyOrderToAccountExecuted(serviceResponse.getResponse());
    }
}
