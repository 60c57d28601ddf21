/*
 * Loads the session's list of hybrid documents by POSTing a request that holds only the hybrid
 * header and the session token. The response or error goes to the given HybridInteractorCallback,
 * with onBeforeRequest called before sending. Both values come from the application singleton's
 * session at call time, so they must be set before this runs.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetDocumentListRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetDocumentListInteractor {

    public void getDocumentList(final HybridInteractorCallback callback){

        HibritGetDocumentListRequest req = new HibritGetDocumentListRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        req.setToken(INGApplication.getInstance().appSession.token);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            // The serialized request is posted to the document endpoint, and the header object is
            // converted to a map passed alongside it.
            apiService.client.postJson(apiService.baseUrl + "/document/hybrid", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    String serviceSource = getClass().getEnclosingClass() != null  ? getClass().getEnclosingClass().getName() : getClass().getName();
                    // The source string is this interactor's full class name, taken from the
                    // anonymous handler's enclosing class.
                    callback.onInteractorResponse(serviceSource, resp);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // Errors trigger onAfterRequest and then onResponseError, in that order.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, req.getResponseType());

        } catch (Exception e) {
            // Exceptions thrown while building or sending are printed and not reported to the
            // callback.
            e.printStackTrace();
        }
    }
}
