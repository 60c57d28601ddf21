/*
 * Ends the hybrid session on the server by posting a request that carries only the session's
 * hybrid header to the session end path. The callback gets onBeforeRequest first. It then gets
 * either onInteractorResponse, tagged with this class's name, or, on a network error,
 * onAfterRequest followed by onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritEndSessionRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridEndSessionInteractor {

    public void endSession(final HybridInteractorCallback callback) {
        HibritEndSessionRequest request = new HibritEndSessionRequest();
        // This method does not itself clear the session's header or token.
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);

        try {
            // onBeforeRequest fires before the request is serialized, so it fires even if
            // serialization then throws.
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    Class<?> enclosingClass = getClass().getEnclosingClass();
                    String loggingTag = enclosingClass != null ? enclosingClass.getName() : getClass().getName();
                    callback.onInteractorResponse(loggingTag, response);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            apiService.client.postJson(apiService.baseUrl + "/session/end", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            // An exception thrown while building or posting is printed only.
            e.printStackTrace();
        }
    }

}
