/*
 * Steps the hybrid application flow back from a given position. It posts the flow position,
 * together with the session's hybrid header and token, to the flow back path. Replies go to
 * onFlowInteractorResponse, as in the forward flow call, tagged with this class's name. Network
 * errors and exceptions thrown locally both end with onAfterRequest and then onResponseError, so
 * the callback sees a single error path for both.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.request.hybrid.HibritBackFlowRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridGetBackFlowInteractor {

    public void getBackFlow(final HybridInteractorCallback callback, final FlowActivityPosition flowPosition) {

        HibritBackFlowRequest request = new HibritBackFlowRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setFlowPosition(flowPosition);
        // The token is whatever the app session holds at call time; the account creation
        // interactor sets it on a successful reply.
        request.setToken(INGApplication.getInstance().appSession.token);

        try {
            // onBeforeRequest fires before the request is built, so a local failure below is still
            // paired with onAfterRequest in the catch.
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    Class<?> enclosingClass = getClass().getEnclosingClass();
                    String loggingTag = enclosingClass != null ? enclosingClass.getName() : getClass().getName();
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
            // If building or posting throws, the trace is printed and the callback gets
            // onAfterRequest and then the error.
            apiService.client.postJson(apiService.baseUrl + "/hybrid/flow/back", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
            // Wrapping the exception in a VolleyError lets local failures use the same
            // onResponseError signature as network errors.
            callback.onResponseError(new VolleyError(e));
        }
    }

}
