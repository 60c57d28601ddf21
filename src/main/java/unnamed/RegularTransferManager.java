/*
 * Starts each regular-transfer and standing-order network call and routes the asynchronous result
 * to a typed listener. Each public method first calls the listener's onBeforeRequest. It then gets
 * a Retrofit Call from one of two services taken from NetworkManager in the constructor and
 * enqueues it with a ResponseCallback subclass built around the same listener. That subclass
 * unwraps the CompositionResponse on success and calls one listener method, so no method here
 * returns a result. Each nested interface extends RequestListener, which lets one object serve
 * both as the result receiver and as the request listener.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.RegularTransferService;
import com.dorvevel.ingmobil.api.service.TransferService;
import com.dorvevel.networking.model.common.RegularTransactionType;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteMoneyOrderToAccountRequest;
import com.dorvevel.networking.model.request.regular_transfer.ConfirmEftToIbanResponseRegular;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularMoneyTransferInfoMessageRequest;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularMoneyTransferInfoMessageResponse;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailRequest;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import retrofit2.Call;
import retrofit2.Callback;

public class RegularTransferManager {

    /**
     * Serves only the detail and info-message lookups.
     */
    private final RegularTransferService regularTransferService;
    /**
     * Serves every confirm and execute order call. It is public, so callers can also reach it
     * directly.
     */
    public final TransferService transferService;

    /**
     * Both services are read from the NetworkManager singleton once, at construction, so a manager
     * keeps the instances that existed then.
     */
    public RegularTransferManager() {

        this.transferService = NetworkManager.getInstance().getTransferService();
        this.regularTransferService = NetworkManager.getInstance().getRegularTransferService();

    }

    /**
     * Builds a GetRegularTransferDetailRequest from the order number and transaction type and
     * enqueues it. The answer arrives later in onRegularTransferDetail, not as a return value.
     */
    public final void fetchRegularTransferDetail(RegularTransactionType txnType, String orderNumber, RegularTransferManager.RegularTransferDetailListener listener) {

        // The listener also fills the RequestListener parameter, which compiles because
        // RegularTransferDetailListener extends RequestListener.
        Object callback = new RegularTransferDetailResponseCallback(listener, listener);
        // onBeforeRequest runs synchronously before the call is enqueued, so it always happens
        // before any response can arrive.
        listener.onBeforeRequest();

        Call call = this.regularTransferService.getRegularTransferDetail(new GetRegularTransferDetailRequest(orderNumber, txnType));
        // enqueue returns at once. Retrofit runs the request in the background and invokes the
        // callback later.
        call.enqueue((Callback) callback);

    }

    /**
     * Follows the same flow as the detail fetch, with the message type as the only request field.
     */
    public final void fetchRegularTransferInfoMessage(String regularOrderMessageType, RegularTransferManager.RegularTransferInfoMessageListener listener) {

        Object callback = new RegularTransferInfoMessageResponseCallback(listener, listener);
        listener.onBeforeRequest();

        Call call = this.regularTransferService.getRegularTransferInfoMessage(new GetRegularMoneyTransferInfoMessageRequest(regularOrderMessageType));
        call.enqueue((Callback) callback);

    }

    /**
     * The standing-order steps: each sends its request to the order endpoint of the same name and
     * hands the payload to the listener, as the fetches above do.
     */
    public final void confirmInternalMoneyTransferToAccountOrder(ConfirmMoneyOrderToAccountRequest request, RegularTransferManager.InternalMoneyTransferListener listener) {
        // Notifying first and then building and enqueuing the call keeps onBeforeRequest ahead of
        // any callback. All the order methods below follow this order.
        listener.onBeforeRequest();
        // The result reaches onConfirmMoneyOrderToAccount on the shared
        // InternalMoneyTransferListener.
        this.transferService.confirmInternalMoneyTransferToAccountOrder(request).enqueue((Callback) new ConfirmMoneyOrderToAccountResponseCallback(listener, listener));
    }

    /**
     * Targets the separate update endpoint but delivers to the same listener method, through
     * ConfirmMoneyOrderToAccountResponseHandler.
     */
    public final void confirmInternalMoneyTransferToAccountOrderUpdate(ConfirmMoneyOrderToAccountRequest request, RegularTransferManager.InternalMoneyTransferListener listener) {
        listener.onBeforeRequest();
        this.transferService.confirmInternalMoneyTransferToAccountOrderUpdate(request).enqueue((Callback) new ConfirmMoneyOrderToAccountResponseHandler(listener, listener));
    }

    /**
     * The result ends in onConfirmInternalMoneyTransferToIban.
     */
    public final void confirmInternalMoneyTransferToIbanOrder(ConfirmInternalMoneyTransferToIbanRequest request, RegularTransferManager.InternalMoneyTransferListener listener) {
        listener.onBeforeRequest();
        this.transferService.confirmInternalMoneyTransferToIbanOrder(request).enqueue((Callback) new ConfirmInternalMoneyTransferResponseCallback(listener, listener));
    }

    /**
     * The update path uses ConfirmInternalMoneyTransferResponseHandler and ends in the same
     * listener method as the plain confirm.
     */
    public final void confirmInternalMoneyTransferToIbanOrderUpdate(ConfirmInternalMoneyTransferToIbanRequest request, RegularTransferManager.InternalMoneyTransferListener listener) {
        listener.onBeforeRequest();
        this.transferService.confirmInternalMoneyTransferToIbanOrderUpdate(request).enqueue((Callback) new ConfirmInternalMoneyTransferResponseHandler(listener, listener));
    }

    /**
     * The result ends in onExecuteMoneyOrderToAccount.
     */
    public final void executeInternalMoneyTransferToAccountOrder(ExecuteMoneyOrderToAccountRequest request, RegularTransferManager.InternalMoneyTransferListener listener) {
        listener.onBeforeRequest();
        this.transferService.executeInternalMoneyTransferToAccountOrder(request).enqueue((Callback) new ExecuteMoneyOrderToAccountResponseCallback(listener, listener));
    }

    /**
     * The update variant reaches onExecuteMoneyOrderToAccount as well, through the Handler class.
     */
    public final void executeInternalMoneyTransferToAccountOrderUpdate(ExecuteMoneyOrderToAccountRequest request, RegularTransferManager.InternalMoneyTransferListener listener) {
        listener.onBeforeRequest();
        this.transferService.executeInternalMoneyTransferToAccountOrderUpdate(request).enqueue((Callback) new ExecuteMoneyOrderToAccountResponseHandler(listener, listener));
    }

    /**
     * The result ends in onExecuteInternalMoneyTransferToIban.
     */
    public final void executeInternalMoneyTransferToIbanOrder(ExecuteInternalMoneyTransferToIbanRequest request, RegularTransferManager.InternalMoneyTransferListener listener) {
        listener.onBeforeRequest();
        this.transferService.executeInternalMoneyTransferToIbanOrder(request).enqueue((Callback) new ExecuteInternalMoneyTransferResponseCallback(listener, listener));
    }

    /**
     * The update variant delivers to the same onExecuteInternalMoneyTransferToIban.
     */
    public final void executeInternalMoneyTransferToIbanOrderUpdate(ExecuteInternalMoneyTransferToIbanRequest request, RegularTransferManager.InternalMoneyTransferListener listener) {
        listener.onBeforeRequest();
        this.transferService.executeInternalMoneyTransferToIbanOrderUpdate(request).enqueue((Callback) new ExecuteInternalMoneyTransferResponseHandler(listener, listener));
    }

    /**
     * The EFT steps use their own single-method listeners rather than the shared internal one.
     */
    public final void confirmEftToIbanOrder(ConfirmEftToIbanRequest request, RegularTransferManager.ConfirmEftToIbanListener listener) {
        listener.onBeforeRequest();
        this.transferService.confirmEftToIbanOrder(request).enqueue((Callback) new ConfirmEftToIbanResponseCallback(listener, listener));
    }

    public final void executeEftToIbanOrder(ExecuteEftToIbanRequest request, RegularTransferManager.ExecuteEftToIbanListener listener) {
        listener.onBeforeRequest();
        this.transferService.executeEftToIbanOrder(request).enqueue((Callback) new ExecuteEftToIbanResponseCallback(listener, listener));
    }

    /**
     * The confirm update ends in onConfirmEftToIbanRegular, just like confirmEftToIbanOrder.
     */
    public final void confirmEftToIbanOrderUpdate(ConfirmEftToIbanRequest request, RegularTransferManager.ConfirmEftToIbanListener listener) {
        listener.onBeforeRequest();
        this.transferService.confirmEftToIbanOrderUpdate(request).enqueue((Callback) new ConfirmEftToIbanRegularResponseHandler(listener, listener));
    }

    /**
     * The execute update ends in onExecuteEftToIban, just like executeEftToIbanOrder.
     */
    public final void executeEftToIbanOrderUpdate(ExecuteEftToIbanRequest request, RegularTransferManager.ExecuteEftToIbanListener listener) {
        listener.onBeforeRequest();
        this.transferService.executeEftToIbanOrderUpdate(request).enqueue((Callback) new ExecuteEftToIbanRegularResponseHandler(listener, listener));
    }

    /**
     * One listener receives all four internal-transfer outcomes. Which method fires depends only
     * on which manager method started the request, so an implementation that is used for several
     * requests must handle each of them.
     */
    public interface InternalMoneyTransferListener extends RequestListener {
        public void onConfirmInternalMoneyTransferToIban(ConfirmInternalMoneyTransferToIbanResponse response);
        public void onConfirmMoneyOrderToAccount(ConfirmMoneyOrderToAccountResponse response);
        public void onExecuteInternalMoneyTransferToIban(ExecuteInternalMoneyTransferToIbanResponse response);
        public void onExecuteMoneyOrderToAccount(ExecuteMoneyOrderToAccountResponse response);
    }

    /**
     * Receives both the plain and the update EFT confirm results.
     */
    public interface ConfirmEftToIbanListener extends RequestListener {
        public void onConfirmEftToIbanRegular(ConfirmEftToIbanResponseRegular response);
    }

    /**
     * Receives both the plain and the update EFT execute results.
     */
    public interface ExecuteEftToIbanListener extends RequestListener {
        public void onExecuteEftToIban(ExecuteEftToIbanResponse response);
    }

    /**
     * Used only by fetchRegularTransferDetail.
     */
    public interface RegularTransferDetailListener extends RequestListener {
        void onRegularTransferDetail(GetRegularTransferDetailResponse response);
    }

    /**
     * Used only by fetchRegularTransferInfoMessage.
     */
    public interface RegularTransferInfoMessageListener extends RequestListener {
        void onRegularTransferInfoMessage(GetRegularMoneyTransferInfoMessageResponse response);
    }
}
