package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.atm_branch.NotifyAtmStatusRequest;

/**
 * Sends an ATM's reported status to "/atmbranch/status"; AtmStatusRemoteHandler and
 * AtmStatusRemoteErrorListener report the answer. If sending throws, only onAfterRequest follows.
 */
public final class AtmStatusRemote {

    public final void notifyAtmStatus(NotifyAtmStatusRequest request, ActionCallback callback) {
        ApiService apiService = INGApplication.getInstance().apiClient;
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            apiService.client.postJson(apiService.baseUrl + "/atmbranch/status", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), new AtmStatusRemoteHandler(this, callback),
                    new AtmStatusRemoteErrorListener(this, callback), request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
