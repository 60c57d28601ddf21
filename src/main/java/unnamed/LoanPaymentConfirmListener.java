package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.OdemeFlag;
import com.dorvevel.networking.model.common.Amount;

public final class LoanPaymentConfirmListener implements InstallmentPaymentCallback {
    final CorpLoanPresenter presenter;

    public LoanPaymentConfirmListener(CorpLoanPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * All twelve values are forwarded unchanged and in the same order, so keep both signatures in
     * step.
     */
    @Override
    public final void onInstallmentPaymentDetails(double d, int i, Amount amount, Amount amount2, InstallmentDetail installmentDetail, OdemeFlag odemeFlag, Amount amount3, String str, Amount amount4, Amount amount5, Amount amount6, Amount amount7) {
        this.presenter.view.onLoanPaymentDetailsReady(d, i, amount, amount2, installmentDetail, odemeFlag, amount3, str, amount4, amount5, amount6, amount7);
        // The event is tracked only on success, after the view has received the details.
        AdobeTracker.trackEvent("payments_loan_confirm");
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object o) {
        // The error must be a VolleyError for handleError to accept it.
        this.presenter.handleError((VolleyError) o);
    }
}
