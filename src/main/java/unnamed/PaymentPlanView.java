package unnamed;

import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

/**
 * View contract for the payment plan screen: it shows either the plan or an empty state.
 */
public interface PaymentPlanView extends BaseView {
   void showPaymentPlan(GetLoanPaymentPlanResponse response);

   void showEmpty();
}
