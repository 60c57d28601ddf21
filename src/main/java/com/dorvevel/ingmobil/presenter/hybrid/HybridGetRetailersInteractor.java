/*
 * Searches hybrid retailers by firm name with a GET request whose query carries the URL-encoded
 * name. The request holds the session's hybrid header and the name, and the shared ApiService
 * sends it. The HybridInteractorCallback gets onBeforeRequest, then onInteractorResponse on
 * success, or onAfterRequest followed by onResponseError on failure.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetRetailersRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.net.URLEncoder;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetRetailersInteractor {

    public void getRetailers(final HybridInteractorCallback callback, String firmName){

        HibritGetRetailersRequest req = new HibritGetRetailersRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        req.setFirmName(firmName);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            // URLEncoder with UTF-8 turns "A & B" into "A+%26+B". String.valueOf makes a null name
            // the text "null". The encode call declares a checked exception, which the catch below
            // absorbs.
            apiService.client.getJson(apiService.baseUrl + "/hybrid/retailers?firmname=" + URLEncoder.encode(String.valueOf(req.getFirmName()), "UTF-8"), apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // The anonymous handler's enclosing class is this interactor, so its full
                    // class name is passed directly as the source.
                    callback.onInteractorResponse(getClass().getEnclosingClass().getName(), resp);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, req.getResponseType());

        } catch (Exception e) {
            // A failure while encoding or sending is printed and not reported to the callback.
            e.printStackTrace();
        }
    }
}
