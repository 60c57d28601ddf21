package unnamed;

import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

public final class PaymentPlanPresenter extends ViewPresenter<PaymentPlanView> implements PaymentPlanListener {
   public final LoanServiceProvider serviceProvider;

   public PaymentPlanPresenter() {
      this.getDataFactory();
      // The service provider is obtained through DataFactory rather than constructed here.
      this.serviceProvider = (LoanServiceProvider)DataFactory.createInstance(LoanServiceProvider.class);
   }

   @Override
   public final void onPaymentPlanLoaded(GetLoanPaymentPlanResponse response) {
      PaymentPlanView view = (PaymentPlanView)this.getView();
      if (view != null) {
         view.showPaymentPlan(response);
      }

   }
}
