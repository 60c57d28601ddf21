/*
 * Fetches the list of customer jobs with a GET request that holds only the session's hybrid
 * header. The application's shared ApiService sends it, and the HybridInteractorCallback is told
 * before the request and on success or error. On error, onAfterRequest comes before
 * onResponseError, while success only calls onInteractorResponse.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetJobsRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetJobsInteractor {

    public void getJobs(final HybridInteractorCallback callback){

        HibritGetJobsRequest req = new HibritGetJobsRequest();

        // No token is set here, unlike the document and loan requests, so only the header reaches
        // the endpoint.
        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.getJson(apiService.baseUrl + "/customer/jobs", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // The response source is this interactor's full class name, which is the
                    // enclosing class of the anonymous handler.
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
            // An exception thrown before or during sending is printed and never reaches the
            // callback.
            e.printStackTrace();
        }
    }
}
