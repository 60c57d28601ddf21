/*
 * Fetches the customer's home states with a GET request that carries only the session's hybrid
 * header, with no token. The request is serialized and sent by the application's shared
 * ApiService. The HybridInteractorCallback gets onBeforeRequest, then onInteractorResponse on
 * success, or onAfterRequest followed by onResponseError on failure.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetHomeStatesRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetHomeStatesInteractor {

    public void getHomeStates(final HybridInteractorCallback callback){

        HibritGetHomeStatesRequest req = new HibritGetHomeStatesRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            // The serialized request is passed along with the GET call, even though it holds only
            // the header.
            apiService.client.getJson(apiService.baseUrl + "/customer/homestates", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // The anonymous handler's enclosing class is this interactor, so its full name
                    // tags the response.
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
            // Exceptions are printed only, and no callback method is called for them.
            e.printStackTrace();
        }
    }
}
