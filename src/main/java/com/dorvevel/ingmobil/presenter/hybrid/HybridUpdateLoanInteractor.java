/*
 * Confirms loan terms by posting the installment count, confirmed amount, first installment date
 * and payment method code to /loan/hybrid/update, along with the session's hybrid header and
 * token. Results reach the caller's HybridInteractorCallback: onBeforeRequest first, then
 * onInteractorResponse on success. When Volley reports an error it gets onAfterRequest followed by
 * onResponseError.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritUpdateLoanRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.Date;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridUpdateLoanInteractor {
    /**
     * confirmedInstallment is a primitive int while confirmedLoanAmount is a boxed Double, so only
     * the amount can be null; neither is range-checked here.
     */
    public void updateLoan(final HybridInteractorCallback callback, int confirmedInstallment, Double confirmedLoanAmount, Date firstInstallmentDate, String paymentMethodCode) {
        HibritUpdateLoanRequest request = new HibritUpdateLoanRequest();
        request.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        request.setToken(INGApplication.getInstance().appSession.token);
        request.setConfirmedInstallment(confirmedInstallment);
        request.setConfirmedLoanAmount(confirmedLoanAmount);
        // The Date is set as given, and its JSON form depends on hybridToJsonObject.
        request.setFirstInstallmentDate(firstInstallmentDate);
        request.setPaymentMethodCode(paymentMethodCode);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/loan/hybrid/update", apiService.hybridToJsonObject(request), apiService.hybridHeaderToMap(request.getHeader()), new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    // The tag is this interactor's class name.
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
            // Synchronous failures after onBeforeRequest are printed only.
            e.printStackTrace();
        }
    }
}
