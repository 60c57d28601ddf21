/*
 * Relays the server's answer to an own-account transfer confirmation enqueued by
 * OwnAccountTransferService.confirmMoneyTransferOwnAccount, reusing the other-account request,
 * response and listener types. onSuccess unwraps the CompositionResponse payload and passes it
 * with the request, whose transfer source type was set to New, to onMoneyOrderToAccountConfirmed.
 */
package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;

public final class ConfirmOwnAccountCallback extends ResponseCallback {
    final MoneyOrderToAccountConfirmCallback callback;
    final ConfirmMoneyOrderToAccountRequest request;

    ConfirmOwnAccountCallback(final MoneyOrderToAccountConfirmCallback listener, final ConfirmMoneyOrderToAccountRequest request, final RequestListener requestListener) {
        super(requestListener);
        this.callback = listener;
        this.request = request;
    }

    @Override
    public void onSuccess(Object response) {
        final CompositionResponse<ConfirmMoneyOrderToAccountResponse> serviceResponse = (CompositionResponse<ConfirmMoneyOrderToAccountResponse>) response;
        callback.onMoneyOrderToAccountConfirmed(serviceResponse.getResponse(), request);
    }
}
