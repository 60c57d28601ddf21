/*
 * Connects loan summary results to the CorporateCreditPresenter's view: the before and after
 * signals show and dismiss the waiting dialog, and the summaries go to showLoanSummaries.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.LoanSummary;

import java.util.List;

public final class LoanListRequestCallback
        implements CorporateCreditService.LoanSummaryCallback {
    final CorporateCreditPresenter presenter;

    public LoanListRequestCallback(CorporateCreditPresenter corporateCreditPresenter) {
        this.presenter = corporateCreditPresenter;
    }

    @Override
    public final void onLoanSummariesLoaded(List<LoanSummary> list) {
        this.presenter.view.showLoanSummaries(list);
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
        // The cast expects the VolleyError that LoanListFailureHandler passes; the parsed error is
        // tagged with the extra "ERROR_LOAN" before it reaches the view.
        INGError error = BasePresenter.parseError((VolleyError) object);
        error.setExtra("ERROR_LOAN");
        this.presenter.view.onError(error);
    }
}
