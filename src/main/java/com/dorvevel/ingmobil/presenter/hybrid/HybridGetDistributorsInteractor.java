/*
 * Fetches the distributors for one hybrid product with a GET request and reports the outcome to a
 * HybridInteractorCallback. The request is filled from the application singleton's session header
 * and the given product, then the shared ApiService serializes and sends it. The callback sees
 * onBeforeRequest first, then either onInteractorResponse on success or onAfterRequest followed by
 * onResponseError on failure.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.HybridProduct;
import com.dorvevel.networking.model.request.hybrid.HibritGetDistributorsRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetDistributorsInteractor {

    public void getDistributors(final HybridInteractorCallback callback, HybridProduct product){

        HibritGetDistributorsRequest req = new HibritGetDistributorsRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        req.setProduct(product);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            // The query value is the string form of req.getProduct(), as Java string concatenation
            // produces it, so a null product becomes the text "product=null".
            apiService.client.getJson(apiService.baseUrl + "/hybrid/distributors?product=" + req.getProduct(), apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // Inside this anonymous handler getClass() is the handler itself, so
                    // getEnclosingClass() yields this interactor and its full class name is passed
                    // as the response source.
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
            // An exception thrown while building or sending the request is only printed, and the
            // callback receives no error call for it.
            e.printStackTrace();
        }
    }
}
