/*
 * Posts a new loan amount to /loan/hybrid/amount with the session's hybrid header and token. The
 * callback sees onBeforeRequest before posting. On success it gets onInteractorResponse with a
 * HibritResponse tagged by this class's name; on a Volley error it gets onAfterRequest and
 * onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritUpdateLoanAmountRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridUpdateLoanAmountInteractor {
    /**
     * loanAmount is a boxed Double, so null can reach setLoanAmount, and this method does no
     * check.
     */
    public void updateLoanAmount(final HybridInteractorCallback callback, Double loanAmount) {
        HibritUpdateLoanAmountRequest request = new HibritUpdateLoanAmountRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setToken(INGApplication.getInstance().appSession.token);
        request.setLoanAmount(loanAmount);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/loan/hybrid/amount", apiService.hybridToJsonObject(request), apiService.hybridHeaderToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    // TAG is the enclosing interactor's name, e.g.
                    // com.dorvevel.ingmobil.presenter.hybrid.HybridUpdateLoanAmountInteractor.
                    Class enclosingClass = getClass().getEnclosingClass();
                    String TAG = (enclosingClass != null) ? enclosingClass.getName() : getClass().getName();
                    callback.onInteractorResponse(TAG, (HibritResponse) response);
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            }, request.getResponseType());
        } catch (Exception e) {
            // Exceptions thrown before the request is queued are printed, and the callback does
            // not hear of them.
            e.printStackTrace();
        }
    }
}
