/*
 * Requests the image of one hybrid document by POSTing its identifiers and reports the result
 * through a HybridInteractorCallback. The request carries the session's hybrid header and token,
 * plus four fields copied from the given Document. The callback gets onBeforeRequest, then
 * onInteractorResponse on success, or onAfterRequest and onResponseError on failure.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.Document;
import com.dorvevel.networking.model.request.hybrid.HibritGetDocumentImageRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetDocumentImageInteractor {

    public void getDocumentImage(final HybridInteractorCallback callback, Document doc){

        HibritGetDocumentImageRequest req = new HibritGetDocumentImageRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        req.setToken(INGApplication.getInstance().appSession.token);
        // doc must not be null: these getters run before the try block, so a null doc throws out
        // of the method before onBeforeRequest is ever called.
        req.setDocumentCatalog(doc.getDocumentCatalog());
        req.setDocumentType(doc.getDocumentType());
        req.setGlifDocumentNo(doc.getGlifDocumentNo());
        req.setHibritId(doc.getHibritId());

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/document/hybrid/image", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // getEnclosingClass() of this anonymous handler is this interactor, so the
                    // callback receives this interactor's full class name as the source.
                    String serviceSource = getClass().getEnclosingClass() != null  ? getClass().getEnclosingClass().getName() : getClass().getName();
                    callback.onInteractorResponse(serviceSource, resp);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // On failure, onAfterRequest runs before onResponseError, while the success
                    // handler above does not call onAfterRequest.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, req.getResponseType());

        } catch (Exception e) {
            // Exceptions are printed here and not passed on, so the caller only learns of a
            // failure that reaches the error listener.
            e.printStackTrace();
        }
    }
}
