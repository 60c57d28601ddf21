/*
 * Runs the execute step of a virtual card operation through the card service taken from
 * NetworkManager. The endpoint is chosen from the operation type, and the call is enqueued
 * asynchronously with the caller's listener.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.CardService;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.request.card.VirtualCardOperationExecuteRequest;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public class CardVirtualCardService {

    public final CardService cardService;

    public CardVirtualCardService() {
        NetworkManager serviceLocator = NetworkManager.getInstance();
        // Kotlin null check: it throws if NetworkManager.getInstance() returns null, so the
        // service is not built without a locator.
        Intrinsics.checkNotNullExpressionValue(serviceLocator, "NetworkManager.getInstance()");
        this.cardService = serviceLocator.getCardService();
    }

    public final void executeVirtualCardOperation(int transactionId, VirtualCardMethodType virtualMethodType, VirtualCardOperationExecuteCallback listener) {
        Intrinsics.checkNotNullParameter(virtualMethodType, "virtualMethodType");
        Intrinsics.checkNotNullParameter(listener, "listener");
        VirtualCardOperationExecuteRequest requestPayload = new VirtualCardOperationExecuteRequest();
        requestPayload.setMethodType(virtualMethodType);
        requestPayload.setTransactionId(transactionId);
        // LIMIT_UPDATE selects setlimit and CREATE selects create; any other type falls to switch.
        // For example, CREATE gives card/virtual/create/execute.
        String endPoint = requestPayload.getMethodType() == VirtualCardMethodType.LIMIT_UPDATE ? "card/virtual/setlimit/execute" : requestPayload.getMethodType() == VirtualCardMethodType.CREATE ? "card/virtual/create/execute" : "card/virtual/switch/execute";
        // The before hook fires ahead of enqueue. The same listener then goes to the response
        // callback twice, as the execute callback and as a plain RequestListener.
        listener.onBeforeRequest();
        cardService.virtualCardOperationExecute(endPoint, requestPayload).enqueue((Callback) new VirtualCardOperationExecuteResponseCallback(listener, (RequestListener) listener));
    }

}
