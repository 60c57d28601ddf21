/*
 * Requests a loan's payment plan through the loan service and shows the result on the view when
 * one is attached.
 */
package unnamed;

import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

public final class PaymentPlanPresenter extends ViewPresenter<PaymentPlanView> implements PaymentPlanListener {
   public final LoanServiceProvider serviceProvider;

   public PaymentPlanPresenter() {
      this.getDataFactory();
      // The provider supplies the loan service used by getPaymentPlan.
      this.serviceProvider = (LoanServiceProvider)Instantiator.createInstance(LoanServiceProvider.class);
   }

   /** Asks for the loan's payment plan; the answer comes back through onPaymentPlanLoaded. */
   public final void getPaymentPlan(String referenceNumber) {
      this.onBeforeRequest();
      // The presenter acts as both the payment plan listener and the request listener of the
      // callback.
      this.serviceProvider.loanService.getPaymentPlan(referenceNumber).enqueue(new PaymentPlanCallback(this, this));
   }

   @Override
   public final void onPaymentPlanLoaded(GetLoanPaymentPlanResponse response) {
      PaymentPlanView view = this.getView();
      if (view != null) {
         view.showPaymentPlan(response);
      }

   }
}
