/*
 * Relays the server's answer to a confirmation of a transfer to another account, enqueued by
 * TransferOrderService.confirmMoneyOrderToAccount. onSuccess casts the raw response to a
 * CompositionResponse, takes its payload and gives it, along with the request that was sent, to
 * onMoneyOrderToAccountConfirmed.
 */
package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;

public final class ConfirmMoneyOrderAccountCallback extends ResponseCallback {
    final MoneyOrderToAccountConfirmCallback callback;
    final ConfirmMoneyOrderToAccountRequest request;

    ConfirmMoneyOrderAccountCallback(final MoneyOrderToAccountConfirmCallback listener, final ConfirmMoneyOrderToAccountRequest request, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(Object response) {
        // Unchecked cast; a response of any other type fails here with ClassCastException.
        final CompositionResponse<ConfirmMoneyOrderToAccountResponse> serviceResponse = (CompositionResponse<ConfirmMoneyOrderToAccountResponse>) response;
        callback.onMoneyOrderToAccountConfirmed(serviceResponse.getResponse(), request);
    }
}
