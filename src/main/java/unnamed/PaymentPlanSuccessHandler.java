/*
 * Success handler for the loan payment plan request: it unwraps a GetLoanPaymentPlanResponse and
 * passes its plan list, plus the remaining and total installment amounts, to the
 * LoanPaymentPlanCallback.
 */
package unnamed;

import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

import java.util.List;

public final class PaymentPlanSuccessHandler
        extends JsonResponseHandler {
    final CorporateCreditService service;
    final CorporateCreditService.LoanPaymentPlanCallback callback;

    public PaymentPlanSuccessHandler(CorporateCreditService corporateCreditService, CorporateCreditService.LoanPaymentPlanCallback loanPaymentPlanCallback) {
        this.service = corporateCreditService;
        this.callback = loanPaymentPlanCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        // onAfterRequest runs first, so the waiting phase ends even if a cast below fails.
        this.callback.onAfterRequest();
        List<PaymentPlan> paymentPlanList = ((GetLoanPaymentPlanResponse) response.getResponse()).getPaymentPlanList();
        // Each argument recasts the same inner response; the order is remaining then total, which
        // PaymentPlanRequestCallback passes unchanged to showLoanTotals.
        this.callback.onLoanPaymentPlanLoaded(paymentPlanList, ((GetLoanPaymentPlanResponse) response.getResponse()).getRemainingInstallmentAmount(), ((GetLoanPaymentPlanResponse) response.getResponse()).getTotalInstallmentAmount());
    }
}
