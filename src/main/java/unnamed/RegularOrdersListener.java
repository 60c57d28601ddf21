package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.payment.GetRegularPaymentOrderListResponse;

public final class RegularOrdersListener implements RegularPaymentOrderListCallback {
    final BillPaymentPresenter presenter;

    public RegularOrdersListener(BillPaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRegularPaymentOrders(GetRegularPaymentOrderListResponse response) {
        BillPaymentPresenter.getView(presenter).onRegularPaymentOrdersLoaded(response);
    }

    @Override
    public final void onResponseError(Object volleyError) {
        Intrinsics.checkParameterIsNotNull(volleyError, "error");
        // Errors skip handleError; the view is sent back instead.
        BillPaymentPresenter.getView(presenter).onBack();
    }

    /**
     * No waiting dialog is shown or dismissed around this request.
     */
    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onBeforeRequest() {
    }
}
