/*
 * Volley error listener for the payment plan request: it ends the waiting phase and then forwards
 * the VolleyError to the LoanPaymentPlanCallback, the same order as LoanListFailureHandler.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class PaymentPlanFailureHandler
        implements RequestErrorListener {
    final CorporateCreditService service;
    final CorporateCreditService.LoanPaymentPlanCallback callback;

    public PaymentPlanFailureHandler(CorporateCreditService corporateCreditService, CorporateCreditService.LoanPaymentPlanCallback loanPaymentPlanCallback) {
        this.service = corporateCreditService;
        this.callback = loanPaymentPlanCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
