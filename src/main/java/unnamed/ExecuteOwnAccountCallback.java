/*
 * Relays the server's answer to an own-account transfer execution, enqueued by
 * OwnAccountTransferService.executeMoneyTransferOwnAccount. onSuccess unwraps the
 * CompositionResponse payload and passes it unchanged to onMoneyOrderToAccountExecuted, the same
 * listener method the other-account execute path uses.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

public final class ExecuteOwnAccountCallback extends ResponseCallback {
    final MoneyOrderToAccountExecuteCallback callback;

    ExecuteOwnAccountCallback(final MoneyOrderToAccountExecuteCallback listener, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
    }

    @Override
    public void onSuccess(Object response) {
        final CompositionResponse<ExecuteMoneyOrderToAccountResponse> serviceResponse = (CompositionResponse<ExecuteMoneyOrderToAccountResponse>) response;
        callback.onMoneyOrderToAccountExecuted(serviceResponse.getResponse());
    }
}
