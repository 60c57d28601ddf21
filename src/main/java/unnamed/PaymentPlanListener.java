/*
 * Callback contract that delivers a loaded payment plan response to its listener.
 */
package unnamed;

import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

public interface PaymentPlanListener extends RequestListener {
   void onPaymentPlanLoaded(GetLoanPaymentPlanResponse response);
}
