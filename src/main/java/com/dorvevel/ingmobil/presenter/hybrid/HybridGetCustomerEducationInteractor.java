/*
 * Loads customer education data by sending the session's hybrid header with getJson to the
 * customer educations path. onBeforeRequest runs first. Success reaches onInteractorResponse,
 * tagged with this class's name. Network errors and thrown exceptions both end in onAfterRequest
 * and then onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetEducationsRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;

public class HybridGetCustomerEducationInteractor {

    public void getCustomerEducation(final HybridInteractorCallback callback) {
        HibritGetEducationsRequest request = new HibritGetEducationsRequest();
        // Only the header is set; the request carries no token.
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);

        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public void handleResponse(Object object) {
                    HibritResponse response = (HibritResponse) object;
                    Class<?> enclosingClass = getClass().getEnclosingClass();
                    // The enclosing class is this interactor, so the tag is
                    // com.dorvevel.ingmobil.presenter.hybrid.HybridGetCustomerEducationInteractor.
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
            // An exception here is printed and reported to the callback as an error.
            apiService.client.getJson(apiService.baseUrl + "/customer/educations", apiService.hybridToJsonObject(request),
                    apiService.hybridHeaderToMap(request.getHeader()), responseHandler, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
            // The wrapped exception lets the callback treat local and network failures through the
            // same onResponseError.
            callback.onResponseError(new VolleyError(e));
        }
    }

}
