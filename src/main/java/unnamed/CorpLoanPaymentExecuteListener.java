package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Receipt;

/**
 * Forwards a single receipt to the presenter's view. There is no amount or flag on this path.
 */
public final class CorpLoanPaymentExecuteListener implements ReceiptCallback {
    final CorpLoanPresenter presenter;

    public CorpLoanPaymentExecuteListener(CorpLoanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReceipt(Receipt receipt) {
        this.presenter.view.onReceiptReady(receipt);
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
        // Errors go through the presenter's shared handleError after being cast to VolleyError.
        this.presenter.handleError((VolleyError) o);
    }
}
