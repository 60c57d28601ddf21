/*
 * Fetches the customer's activities by sending the session's hybrid header with getJson to the
 * customer activities path. Success goes to onInteractorResponse, tagged with the interactor's
 * class name. A network error goes to onAfterRequest and then onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetActivitiesRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridGetActivitiesInteractor {

    public void getActivities(final HybridInteractorCallback callback) {
        HibritGetActivitiesRequest request = new HibritGetActivitiesRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);

        try {
            // onBeforeRequest runs before the request is serialized, so it is called even when
            // building the request fails.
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
            // Before the call, the request is serialized to JSON and its header is converted to a
            // header map. If either conversion throws, control lands in the catch below.
            apiService.client.getJson(apiService.baseUrl + "/customer/activities", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            // Such an exception is printed and is not passed to the callback.
            e.printStackTrace();
        }
    }

}
