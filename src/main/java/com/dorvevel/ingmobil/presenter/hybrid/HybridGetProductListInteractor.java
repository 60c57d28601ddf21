/*
 * Loads the hybrid product list by POSTing a request that holds the session's hybrid header and
 * token. The shared ApiService serializes and sends it, and the outcome goes to the
 * HybridInteractorCallback. The callback sees onBeforeRequest first, then onInteractorResponse on
 * success, or onAfterRequest and onResponseError on failure.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetProductListRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetProductListInteractor {

    public void getProductList(final HybridInteractorCallback callback){

        HibritGetProductListRequest req = new HibritGetProductListRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        // Both session values must be set before this call, because they are read directly from
        // the application singleton.
        req.setToken(INGApplication.getInstance().appSession.token);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/product/hybrid", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // getEnclosingClass() of the anonymous handler is this interactor, whose full
                    // name is passed as the source.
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
            // Exceptions are printed only, and the callback gets no error call.
            e.printStackTrace();
        }
    }
}
