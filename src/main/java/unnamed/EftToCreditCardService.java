/*
 * Sends the confirm and execute requests of an EFT to a credit card number, sharing one private
 * send helper. The helper stamps the session header on the request, signals onBeforeRequest and
 * posts the JSON. The public methods differ only in the path and in the response and error handler
 * classes built around the callback.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest;

public final class EftToCreditCardService {
    /**
     * Both fields are public and are fixed at construction from the application's API client and
     * session header.
     */
    public ApiService networkManager;
    public final RequestHeader header;

    public EftToCreditCardService() {
        this.networkManager = INGApplication.getInstance().apiClient;
        this.header = INGApplication.getInstance().appSession.requestHeader;
    }

    /**
     * The confirm and execute steps of an EFT to a card number; a recorded transfer goes to
     * the "recorded" path, as EftTransferManager routes it. The callback hears onBeforeRequest,
     * then onAfterRequest and the result or the error.
     */
    public final void confirmEftToCreditCard(ConfirmEftToCreditCardRequest request, EftToCreditCardConfirmCallback callback, boolean isRecorded) {
        send("/moneytransfer/eft/creditcard/confirm", isRecorded, request, callback, new ConfirmEftToCreditCardResponseHandler(this, callback), new ConfirmEftToCreditCardErrorHandler(this, callback));
    }

    public final void executeEftToCreditCard(ExecuteEftToCreditCardRequest request, EftToCreditCardExecuteCallback callback, boolean isRecorded) {
        send("/moneytransfer/eft/creditcard/execute", isRecorded, request, callback, new ExecuteEftToCreditCardResponseHandler(this, callback), new ExecuteEftToCreditCardErrorHandler(this, callback));
    }

    private void send(String path, boolean isRecorded, CompositionRequest request, RequestListener callback, JsonResponseHandler handler, RequestErrorListener errorCallback) {
        // Whatever header the request had is replaced by the service's header before the request
        // is serialized.
        request.setHeader(header);
        callback.onBeforeRequest();
        // For a recorded confirm the URL becomes baseUrl +
        // "/moneytransfer/eft/creditcard/confirm/recorded"; otherwise the suffix is empty.
        // Exceptions here are not caught and propagate to the caller.
        networkManager.client.postJson(networkManager.baseUrl + path + (isRecorded ? "/recorded" : ""), networkManager.toJsonObject(request),
                networkManager.headerToMap(header), handler, errorCallback, request.getResponseType());
    }
}
