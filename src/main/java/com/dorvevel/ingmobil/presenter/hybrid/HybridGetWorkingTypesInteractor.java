/*
 * Fetches the customer working types with a GET request built only from the session's hybrid
 * header. The shared ApiService serializes and sends it, and the outcome is reported through the
 * HybridInteractorCallback. onBeforeRequest comes first; a success calls onInteractorResponse, and
 * a failure calls onAfterRequest then onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetWorkingTypesRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetWorkingTypesInteractor {

    public void getWorkingTypes(final HybridInteractorCallback callback){

        HibritGetWorkingTypesRequest req = new HibritGetWorkingTypesRequest();

        // No token is set, so only the header is sent with this request.
        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.getJson(apiService.baseUrl + "/customer/workingTypes", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // getEnclosingClass() of the anonymous handler gives this interactor, whose
                    // full name tags the response.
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
            // Exceptions are printed and never passed to the callback.
            e.printStackTrace();
        }
    }
}
