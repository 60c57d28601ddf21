/*
 * Requests the hybrid loan data by POSTing a request that holds the session's hybrid header and
 * token. The shared ApiService sends it, and the result or error goes to the given
 * HybridInteractorCallback. onBeforeRequest is called before sending; on failure onAfterRequest
 * then onResponseError follow, and on success only onInteractorResponse is called.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetLoanRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetLoanInteractor {

    public void getLoan(final HybridInteractorCallback callback){

        HibritGetLoanRequest req = new HibritGetLoanRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        // The token is taken from the session at call time, so a session without one sends
        // whatever value is stored there.
        req.setToken(INGApplication.getInstance().appSession.token);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/loan/hybrid", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // The source is this interactor's full class name, from the anonymous
                    // handler's enclosing class.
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
            // Exceptions are printed and are not passed to the callback.
            e.printStackTrace();
        }
    }
}
