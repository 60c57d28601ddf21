package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.GetBillOrderInfoResponse;

/**
 * Bill Order Info Callback
 */

public final class BillOrderInfoCallback implements BillCompaniesRepository.BillOrderInfoListener {
    final BillPaymentPresenter presenter;

    public BillOrderInfoCallback(BillPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBillOrderInfo(GetBillOrderInfoResponse response) {
        // Uses the detail view, so the presenter must have been built with a BillOrderView. Only
        // the order info part of the response is shown.
        BillPaymentPresenter.getDetailView(presenter).showBillOrderInfo(response.getBillOrderInfo());
    }

    @Override
    public final void onBeforeRequest() {
        BillPaymentPresenter.getDetailView(presenter).showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        BillPaymentPresenter.getDetailView(presenter).dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // The error must be a VolleyError or the cast throws ClassCastException.
        presenter.handleError((VolleyError) error);
    }
}
