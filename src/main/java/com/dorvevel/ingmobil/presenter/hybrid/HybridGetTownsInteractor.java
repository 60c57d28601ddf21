/*
 * Fetches the towns of one city with a GET request, putting the city code in the query string. The
 * request carries the session's hybrid header and the code, and the shared ApiService sends it.
 * The HybridInteractorCallback receives onBeforeRequest, then onInteractorResponse on success, or
 * onAfterRequest followed by onResponseError on failure.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetTownsRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetTownsInteractor {

    public void getTowns(final HybridInteractorCallback callback, long cityCode){

        HibritGetTownsRequest req = new HibritGetTownsRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        req.setCityCode(cityCode);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            // The long code is written in decimal, so cityCode 34 gives "/towns?cityCode=34", and
            // a negative code keeps its minus sign.
            apiService.client.getJson(apiService.baseUrl + "/towns?cityCode=" + String.valueOf(req.getCityCode()), apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // The response source is this interactor's full class name, found as the
                    // anonymous handler's enclosing class.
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
            // Exceptions are printed only, and the callback is not told about them.
            e.printStackTrace();
        }
    }
}
