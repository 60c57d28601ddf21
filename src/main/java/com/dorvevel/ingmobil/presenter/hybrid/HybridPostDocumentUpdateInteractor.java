/*
 * Submits updated hybrid documents with an e-mail address by POSTing them, together with the
 * session's hybrid header and token. The caller's list of Document objects is set on the request
 * and serialized with it by the shared ApiService. The HybridInteractorCallback gets
 * onBeforeRequest, then onInteractorResponse on success, or onAfterRequest followed by
 * onResponseError on failure.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.hybrid.Document;
import com.dorvevel.networking.model.request.hybrid.HibritPostDocumentUpdateRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.ArrayList;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridPostDocumentUpdateInteractor {

    public void hybridPostDocumentUpdate(final HybridInteractorCallback callback, String email, ArrayList<Document> documents){

        HibritPostDocumentUpdateRequest req = new HibritPostDocumentUpdateRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        req.setToken(INGApplication.getInstance().appSession.token);

        req.setEmail(email);
        // The list is handed to the request as given, so an empty list is still posted as part of
        // the serialized request.
        req.setDocuments(documents);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/document/hybrid/update", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // The source is this interactor's full class name, taken from the anonymous
                    // handler's enclosing class.
                    String serviceSource = getClass().getEnclosingClass() != null  ? getClass().getEnclosingClass().getName() : getClass().getName();
                    callback.onInteractorResponse(serviceSource, resp);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // On failure, onAfterRequest runs first and onResponseError second.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, req.getResponseType());

        } catch (Exception e) {
            // Exceptions thrown while serializing or sending are printed only, and the callback
            // receives no error call.
            e.printStackTrace();
        }
    }
}
