/*
 * Handles the payment plan request: on success it unwraps the CompositionResponse and passes the
 * payload, cast to GetLoanPaymentPlanResponse, to onPaymentPlanLoaded.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

public final class PaymentPlanCallback extends ResponseCallback {
   final PaymentPlanListener listener;

   public PaymentPlanCallback(PaymentPlanListener listener, RequestListener requestListener) {
      // The request listener is handed to the ResponseCallback superclass.
      super(requestListener);
      this.listener = listener;
   }

   @Override
   public final void onSuccess(Object object) {
      CompositionResponse response = (CompositionResponse)object;
      PaymentPlanListener paymentPlanListener = this.listener;
      paymentPlanListener.onPaymentPlanLoaded((GetLoanPaymentPlanResponse)response.getResponse());
   }
}
