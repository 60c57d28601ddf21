/*
 * Relays the server's answer to a confirmation of a transfer to another account when
 * TransferOrderService.sendConfirmMoneyOrderToAccount sent a caller-built request. onSuccess
 * unwraps the CompositionResponse payload and passes it, together with that same request object,
 * to onMoneyOrderToAccountConfirmed. The request listener handed to ResponseCallback is held by
 * the superclass.
 */
package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;

public final class ConfirmMoneyOrderAccountRequestCallback extends ResponseCallback {
    final MoneyOrderToAccountConfirmCallback callback;
    final ConfirmMoneyOrderToAccountRequest request;

    ConfirmMoneyOrderAccountRequestCallback(final MoneyOrderToAccountConfirmCallback listener, final ConfirmMoneyOrderToAccountRequest request, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(final Object response) {
        final CompositionResponse<ConfirmMoneyOrderToAccountResponse> serviceResponse = (CompositionResponse<ConfirmMoneyOrderToAccountResponse>) response;
        callback.onMoneyOrderToAccountConfirmed(serviceResponse.getResponse(), request);
    }
}
