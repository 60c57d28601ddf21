package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.corp_loan.ConfirmCorpLoanPaymentResponse;

/**
 * Passes corporate loan confirmation results to the presenter's view and tracks an analytics
 * event.
 */
public final class CorpLoanPaymentConfirmListener implements CorpLoanPaymentConfirmCallback {
    final CorpLoanPresenter presenter;

    public CorpLoanPaymentConfirmListener(CorpLoanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCorpLoanPaymentConfirmed(ConfirmCorpLoanPaymentResponse confirmCorpLoanPaymentResponse, String referenceNumber) {
        // The view gets the response and the string before the event is tracked.
        this.presenter.view.onCorpLoanPaymentConfirmed(confirmCorpLoanPaymentResponse, referenceNumber);
        AdobeTracker.trackEvent("kurumsal_kredi_kullanim_onay");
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
        this.presenter.handleError((VolleyError) o);
    }
}
