/*
 * Runs the two server calls of an EFT retention campaign for one transaction: a control query,
 * then an execute step, each answered through its own callback type. Both methods build a request
 * that carries the session header and the transaction id, and call onBeforeRequest before sending.
 * On reply they call onAfterRequest, then hand over either the typed payload or the Volley error.
 * The control query posts to a fixed path itself, while the execute request is handed to
 * ApiService.send.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.eft.ExecuteEftCampaignRequest;
import com.dorvevel.networking.model.request.eft.GetEftCampaignControlRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftCampaignResponse;
import com.dorvevel.networking.model.response.eft.GetEftCampaignControlResponse;

public class EftCampaignManager {
    /**
     * Taken from the application's shared API client when the manager is built; both methods send
     * through it.
     */
    private ApiService networkManager;
    /**
     * The session's request header object, captured once in the constructor and set on each
     * request this manager builds.
     */
    private final RequestHeader header;

    public EftCampaignManager() {
        this.networkManager = INGApplication.getInstance().apiClient;
        this.header = INGApplication.getInstance().appSession.requestHeader;
    }

    public final void getCampaignControl(long transactionId, final EftCampaignControlCallback callback) {
        GetEftCampaignControlRequest getControlRequest = new GetEftCampaignControlRequest();
        getControlRequest.setHeader(this.header);
        getControlRequest.setTransactionId(transactionId);

        try {
            callback.onBeforeRequest();

            ApiService apiService = this.networkManager;

            JsonResponseHandler successCallback = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object object) {
                    CompositionResponse response = (CompositionResponse) object;
                    // onAfterRequest comes before the result, as on the error path, so either
                    // outcome ends the caller's waiting state first.
                    callback.onAfterRequest();
                    // The payload must be a GetEftCampaignControlResponse; any other type throws
                    // ClassCastException inside this listener.
                    GetEftCampaignControlResponse data = (GetEftCampaignControlResponse) response.getResponse();
                    callback.onEftCampaignControl(data);
                }
            };

            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError object) {
                    callback.onAfterRequest();
                    callback.onResponseError(object);
                }
            };

            // The URL is the client's base URL plus the control path; the JSON body and the header
            // map both come from the request built above, and the request's response type is
            // passed along with the two listeners.
            apiService.client.postJson(apiService.baseUrl + "/moneytransfer/eft/retention/campaign/control",
                    apiService.toJsonObject(getControlRequest), apiService.headerToMap(getControlRequest.getHeader()),
                    successCallback, errorCallback, getControlRequest.getResponseType());
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public final void executeCampaign(long transactionId, final EftCampaignExecuteCallback callback) {
        ExecuteEftCampaignRequest executeCampaignRequest = new ExecuteEftCampaignRequest();
        executeCampaignRequest.setHeader(this.header);
        executeCampaignRequest.setTransactionId(transactionId);

        try {
            callback.onBeforeRequest();
            // Unlike getCampaignControl, this request goes through ApiService.send with inline
            // listeners rather than a direct postJson call.
            this.networkManager.send(executeCampaignRequest, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object object) {
                    CompositionResponse response = (CompositionResponse) object;
                    callback.onAfterRequest();
                    // Cast to ExecuteEftCampaignResponse; the callback receives it only after
                    // onAfterRequest.
                    ExecuteEftCampaignResponse data = (ExecuteEftCampaignResponse) response.getResponse();
                    callback.onEftCampaignExecuted(data);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError object) {
                    callback.onAfterRequest();
                    callback.onResponseError(object);
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
