/*
 * Sends the hybrid product approval by POSTing a request made only of the session's hybrid header
 * and token. The shared ApiService delivers it, and the HybridInteractorCallback receives
 * onBeforeRequest, then either onInteractorResponse or onAfterRequest followed by onResponseError.
 * No caller-supplied data goes into the request, so the approval rests on the session state alone.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetProductApproveRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetProductApproveInteractor {

    public void getProductApprove(final HybridInteractorCallback callback){

        HibritGetProductApproveRequest req = new HibritGetProductApproveRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        // The header and token are read from the application singleton's session when this method
        // runs.
        req.setToken(INGApplication.getInstance().appSession.token);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/product/hybrid/approve", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // The source is this interactor's full name, taken from the anonymous
                    // handler's enclosing class.
                    String serviceSource = getClass().getEnclosingClass() != null  ? getClass().getEnclosingClass().getName() : getClass().getName();
                    callback.onInteractorResponse(serviceSource, resp);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, req.getResponseType());

        } catch (Exception e) {
            // Any exception is printed and not reported to the callback.
            e.printStackTrace();
        }
    }
}
