/*
 * Loads the branches of one city by sending the city code and the session's hybrid header with
 * getJson to the hybrid branches path. The code appears both in the query string and in the
 * serialized request. Success goes to onInteractorResponse, tagged with the class name. Network
 * errors and exceptions thrown while sending both end in onAfterRequest followed by
 * onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetBranchesRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridGetBranchesInteractor {

    public void getBranches(final HybridInteractorCallback callback, final long cityCode) {
        HibritGetBranchesRequest request = new HibritGetBranchesRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        // The URL reads the code back from the request, so for a city code of 34 the URL ends in
        // "/hybrid/branches?cityCode=34".
        request.setCityCode(cityCode);

        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    Class<?> enclosingClass = getClass().getEnclosingClass();
                    String loggingTag = enclosingClass != null ? enclosingClass.getName() : getClass().getName();
                    // The tag is this interactor's fully qualified name, taken from the anonymous
                    // handler's enclosing class.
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
            // Exceptions thrown here are printed and reported through onAfterRequest and
            // onResponseError.
            apiService.client.getJson(apiService.baseUrl + "/hybrid/branches?cityCode=" + String.valueOf(request.getCityCode()),
                    apiService.hybridToJsonObject(request), apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
            // The local exception is wrapped in a VolleyError so that the callback receives the
            // same type it gets from the network.
            callback.onResponseError(new VolleyError(e));
        }
    }

}
