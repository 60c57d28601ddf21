/*
 * Routes payment plan results to the CorporateCreditPresenter: the plan list and both amounts go
 * to the view's showLoanTotals, and the waiting dialog is shown and dismissed around the request.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Amount;

import java.util.List;

public final class PaymentPlanRequestCallback
        implements CorporateCreditService.LoanPaymentPlanCallback {
    final CorporateCreditPresenter presenter;

    public PaymentPlanRequestCallback(CorporateCreditPresenter corporateCreditPresenter) {
        this.presenter = corporateCreditPresenter;
    }

    @Override
    public final void onLoanPaymentPlanLoaded(List list, Amount amount, Amount amount2) {
        this.presenter.view.showLoanTotals(list, amount, amount2);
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
    public final void onResponseError(Object object) {
        // Unlike the loan list callback, the error is not tagged; the VolleyError goes straight to
        // the presenter's handleError.
        this.presenter.handleError((VolleyError) object);
    }
}
