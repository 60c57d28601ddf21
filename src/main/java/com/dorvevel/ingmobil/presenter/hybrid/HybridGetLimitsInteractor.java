/*
 * Fetches the hybrid limits with a GET request built from the session's hybrid header alone. The
 * shared ApiService serializes and sends it, and the HybridInteractorCallback receives the
 * outcome. The callback sees onBeforeRequest, then onInteractorResponse on success, or
 * onAfterRequest followed by onResponseError on failure.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetLimitRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetLimitsInteractor {

    public void getLimits(final HybridInteractorCallback callback){

        HibritGetLimitRequest req = new HibritGetLimitRequest();

        // The header is read from the application singleton's session when this runs, so it must
        // already be set.
        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.getJson(apiService.baseUrl + "/hybrid/limits", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // getEnclosingClass() of the anonymous handler is this interactor, whose full
                    // name becomes the source.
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
            // Exceptions are printed only, and the callback is not notified.
            e.printStackTrace();
        }
    }
}
