/*
 * Sends the confirm and execute requests of an EFT to an account number through one shared private
 * send helper. Each public method picks its path and wraps the callback in its own response and
 * error handler classes, passing this service to them.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToAccountRequest;

public final class EftToAccountService {
    /**
     * Public, as is header; each handler class is constructed with a reference to this service.
     */
    public ApiService networkManager;
    public final RequestHeader header;

    public EftToAccountService() {
        this.networkManager = INGApplication.getInstance().apiClient;
        this.header = INGApplication.getInstance().appSession.requestHeader;
    }

    /**
     * The confirm and execute steps of an EFT to an account number; a recorded transfer goes to
     * the "recorded" path, as EftTransferManager routes it. The callback hears onBeforeRequest,
     * then onAfterRequest and the result or the error.
     */
    public final void confirmEftToAccount(ConfirmEftToAccountRequest request, EftToAccountConfirmCallback callback, boolean isRecorded) {
        send("/moneytransfer/eft/account/confirm", isRecorded, request, callback, new ConfirmEftToAccountResponseHandler(this, callback), new ConfirmEftToAccountErrorHandler(this, callback));
    }

    public final void executeEftToAccount(ExecuteEftToAccountRequest request, EftToAccountExecuteCallback callback, boolean isRecorded) {
        send("/moneytransfer/eft/account/execute", isRecorded, request, callback, new ExecuteEftToAccountResponseHandler(this, callback), new ExecuteEftToAccountErrorHandler(this, callback));
    }

    private void send(String path, boolean isRecorded, CompositionRequest request, RequestListener callback, JsonResponseHandler handler, RequestErrorListener errorCallback) {
        request.setHeader(header);
        // onBeforeRequest fires before the body is serialized, and there is no try here, so an
        // exception from toJsonObject or postJson reaches the caller after that call.
        callback.onBeforeRequest();
        // With isRecorded true the path gains "/recorded", for example baseUrl +
        // "/moneytransfer/eft/account/execute/recorded"; the header map comes from the same header
        // just set on the request.
        networkManager.client.postJson(networkManager.baseUrl + path + (isRecorded ? "/recorded" : ""), networkManager.toJsonObject(request),
                networkManager.headerToMap(header), handler, errorCallback, request.getResponseType());
    }
}
