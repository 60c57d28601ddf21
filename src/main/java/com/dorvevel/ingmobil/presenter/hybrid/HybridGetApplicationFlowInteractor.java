/*
 * Loads the hybrid application flow by posting the session's hybrid header and token to the hybrid
 * flow path. Replies go to onFlowInteractorResponse rather than onInteractorResponse, so the
 * callback handles flow data on a separate path. Network errors go to onAfterRequest and then
 * onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritApplicationFlowRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridGetApplicationFlowInteractor {

    public void getApplicationFlow(final HybridInteractorCallback callback) {

        HibritApplicationFlowRequest request = new HibritApplicationFlowRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        // The token is read from the app session at call time. It is the value the account
        // creation interactor stored last, or whatever the session held before that.
        request.setToken(INGApplication.getInstance().appSession.token);

        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    Class<?> enclosingClass = getClass().getEnclosingClass();
                    String loggingTag = enclosingClass != null ? enclosingClass.getName() : getClass().getName();
                    // The tag is this interactor's fully qualified name, because the anonymous
                    // handler's enclosing class is this class.
                    callback.onFlowInteractorResponse(loggingTag, response);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiService.client.postJson(apiService.baseUrl + "/hybrid/flow", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            // A thrown exception is only printed; the callback is not told.
            e.printStackTrace();
        }
    }

}
