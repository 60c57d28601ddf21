package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderEntryResponse;

/**
 * Bill Order Entry
 */

public final class BillOrderEntryHandler implements BillOrderEntryCallback {
    final BillOrderExistsPresenter presenter;

    public BillOrderEntryHandler(BillOrderExistsPresenter billOrderExistsPresenter) {
        presenter = billOrderExistsPresenter;
    }

    @Override
    public final void onBillOrderEntered(ExecuteBillOrderEntryResponse executeBillOrderEntryResponse) {
        // Reads the presenter's package-private view; the full entry response goes to it.
        presenter.view.onBillOrderEntered(executeBillOrderEntryResponse);
    }

    @Override
    public final void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        // The error must be a VolleyError or the cast throws ClassCastException.
        presenter.handleError((VolleyError) error);
    }
}
