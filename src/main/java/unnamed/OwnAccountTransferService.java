/*
 * Sends own-account transfer confirmations and executions through the transfer service taken from
 * the NetworkManager singleton, and loads the market type through the account service. Each call
 * first notifies the listener with onBeforeRequest, then enqueues the call with a ResponseCallback
 * that unwraps the CompositionResponse and forwards the payload. Each listener is also cast to
 * RequestListener, so it must implement that interface or a ClassCastException follows.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.ingmobil.api.service.TransferService;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.GetMarketTypeResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public class OwnAccountTransferService {
    private final TransferService transferService;

    public OwnAccountTransferService() {
        this.transferService = NetworkManager.getInstance().getTransferService();
    }

    public void confirmMoneyTransferOwnAccount(final ConfirmMoneyOrderToAccountRequest request,
                                               final MoneyOrderToAccountConfirmCallback listener) {
        listener.onBeforeRequest();
        // Forces the source type to New on the caller's request object, overwriting any value it
        // held; the same object later reaches the success listener.
        request.setTransferSourceType(TransferSourceTypesEnum.New);
        transferService.confirmMoneyTransferOwnAccount(request)
                .enqueue(new ConfirmOwnAccountCallback(listener, request, (RequestListener) listener));
    }

    public void executeMoneyTransferOwnAccount(final ExecuteMoneyOrderToAccountRequest request,
                                               final MoneyOrderToAccountExecuteCallback listener) {
        // The execution request uses setTransferSourceTypes and the confirmation uses
        // setTransferSourceType; both set New before the call is enqueued.
        request.setTransferSourceTypes(TransferSourceTypesEnum.New);
        listener.onBeforeRequest();
        transferService.executeMoneyTransferOwnAccount(request)
                .enqueue(new ExecuteOwnAccountCallback(listener, (RequestListener) listener));
    }

    /**
     * Static, so it needs no instance, and it fetches the account service on each call.
     */
    public static void loadMarketType(final MarketTypeCallback listener) {
        listener.onBeforeRequest();
        AccountService service = NetworkManager.getInstance().getAccountService();
        service.getMarketType().enqueue(new ResponseCallback((RequestListener) listener) {
            @Override
            public void onSuccess(Object response) {
                final CompositionResponse<GetMarketTypeResponse> serviceResponse = (CompositionResponse<GetMarketTypeResponse>) response;
                listener.onMarketTypeLoaded(serviceResponse.getResponse());
            }
        });
    }
}
