package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Receipt;

/**
 * Forwards a receipt with its amount and flag to the presenter's view.
 */
public final class LoanPaymentExecuteListener implements ReceiptAmountCallback {
    final CorpLoanPresenter presenter;

    public LoanPaymentExecuteListener(CorpLoanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReceiptWithAmount(Receipt receipt, Amount amount, Boolean bool) {
        // All three values are passed through unchanged, with no null checks.
        this.presenter.view.onReceiptWithAmountReady(receipt, amount, bool);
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
        // The Object error is cast to the VolleyError that handleError expects.
        this.presenter.handleError((VolleyError) o);
    }
}
