/*
 * Asks for a loan payment plan by POSTing the chosen loan terms together with the session's hybrid
 * header and token. The caller's installment count, amount, first installment date, insurance and
 * health answers and payment method code are copied one to one onto the request. The response and
 * error handlers are built as locals before a single postJson call, and they report to the
 * HybridInteractorCallback as the other hybrid interactors do.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.hybrid.HibritGetLoanPaymentPlanRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.Date;

import unnamed.ApiService;
import unnamed.RequestErrorListener;
import unnamed.HybridInteractorCallback;
import unnamed.JsonResponseHandler;

public class HybridGetLoanPaymentPlanInteractor {

    public void getLoanPaymentPlan(final HybridInteractorCallback callback, int installments, Double loanAmount, Date firstInstallmentDate,
                                   boolean insuranceQuestion, boolean isHealthy, boolean isHealthyQuestion, boolean lifeInsurance,
                                   String paymentMethodCode){

        HibritGetLoanPaymentPlanRequest req = new HibritGetLoanPaymentPlanRequest();

        req.setHeader(INGApplication.getInstance().appSession.hybridHeader);
        req.setToken(INGApplication.getInstance().appSession.token);

        // Each argument is copied unchanged; for example, installments 12 and loanAmount 10000.0
        // are sent as the confirmed installment count and confirmed loan amount.
        req.setConfirmedInstallment(installments);
        req.setConfirmedLoanAmount(loanAmount);
        req.setFirstInstallmentDate(firstInstallmentDate);
        req.setInsuranceQuestion(insuranceQuestion);
        req.setIsHealthy(isHealthy);
        req.setIsHealthyQuestion(isHealthyQuestion);
        req.setLifeInsurance(lifeInsurance);
        req.setPaymentMethodCode(paymentMethodCode);

        try {
            // onBeforeRequest runs before the handlers are created, so the callback is notified
            // even if a later step throws.
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    HibritResponse resp = (HibritResponse)response;
                    // The anonymous handler's enclosing class is this interactor, so its full
                    // class name tags the response.
                    String serviceSource = getClass().getEnclosingClass() != null  ? getClass().getEnclosingClass().getName() : getClass().getName();
                    callback.onInteractorResponse(serviceSource, resp);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // A failure calls onAfterRequest first and then onResponseError.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };

            // The handlers built above are passed here, and the serialized request is posted to
            // the payment plan endpoint.
            apiService.client.postJson(apiService.baseUrl + "/loan/hybrid/paymentplan", apiService.hybridToJsonObject(req), apiService.hybridHeaderToMap(req.getHeader()), responseHandler, errorCallback, req.getResponseType());

        } catch (Exception e) {
            // Exceptions are printed only, with no error call to the callback.
            e.printStackTrace();
        }
    }
}
