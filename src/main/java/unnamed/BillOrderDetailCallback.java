/*
 * Delivers a bill order detail response to the BillOrderView of a BillPaymentPresenter. The
 * request is framed by the view's waiting dialog, and errors are sent to the presenter's
 * handleError.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.GetBillOrderDetailResponse;

/**
 * Bill Order Detail
 */

public final class BillOrderDetailCallback implements BillCompaniesRepository.BillOrderDetailListener {
    final BillPaymentPresenter presenter;

    public BillOrderDetailCallback(BillPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBillOrderDetail(GetBillOrderDetailResponse response) {
        // getDetailView returns null unless the presenter was built with the BillOrderView
        // constructor, so every call in this class needs that constructor.
        BillPaymentPresenter.getDetailView(presenter).showBillOrderDetail(response.getBillOrderDetail());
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
        // A null error is rejected before the cast; a non-null error that is not a VolleyError
        // fails the cast instead.
        Intrinsics.checkParameterIsNotNull(error, "error");
        presenter.handleError((VolleyError) error);
    }
}
