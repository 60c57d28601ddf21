/*
 * Sends the confirm and execute requests of an EFT to an IBAN. Both public methods route through
 * one private send, which attaches the session header, tells the callback the request is starting
 * and posts to the chosen path. The response and error handler classes are built around the
 * callback.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest;

public final class EftToIbanService {
    public ApiService networkManager;
    /**
     * The session header read when the service was built; send sets it on each request and also
     * turns it into the HTTP header map.
     */
    public final RequestHeader header;

    public EftToIbanService() {
        this.networkManager = INGApplication.getInstance().apiClient;
        this.header = INGApplication.getInstance().appSession.requestHeader;
    }

    /**
     * The confirm and execute steps of an EFT to an IBAN; a recorded transfer goes to
     * the "recorded" path, as EftTransferManager routes it. The callback hears onBeforeRequest,
     * then onAfterRequest and the result or the error.
     */
    public final void confirmEftToIban(ConfirmEftToIbanRequest request, EftToIbanConfirmCallback callback, boolean isRecorded) {
        send("/moneytransfer/eft/iban/confirm", isRecorded, request, callback, new EftToIbanConfirmResponseHandler(this, callback), new EftToIbanConfirmErrorHandler(this, callback));
    }

    public final void executeEftToIban(ExecuteEftToIbanRequest request, EftToIbanExecuteCallback callback, boolean isRecorded) {
        send("/moneytransfer/eft/iban/execute", isRecorded, request, callback, new EftToIbanExecuteResponseHandler(this, callback), new EftToIbanExecuteErrorHandler(this, callback));
    }

    private void send(String path, boolean isRecorded, CompositionRequest request, RequestListener callback, JsonResponseHandler handler, RequestErrorListener errorCallback) {
        request.setHeader(header);
        // Nothing here catches exceptions, so if serializing or posting throws, the caller sees it
        // after onBeforeRequest has already fired.
        callback.onBeforeRequest();
        // isRecorded only appends "/recorded": executeEftToIban with true posts to baseUrl +
        // "/moneytransfer/eft/iban/execute/recorded".
        networkManager.client.postJson(networkManager.baseUrl + path + (isRecorded ? "/recorded" : ""), networkManager.toJsonObject(request),
                networkManager.headerToMap(header), handler, errorCallback, request.getResponseType());
    }
}
