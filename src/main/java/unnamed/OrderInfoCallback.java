/*
 * Relays one order-info request to the presenter's view. The waiting dialog is shown before the
 * request and dismissed after it, a response's order info goes to showOrderInfo, and an error,
 * cast to VolleyError and parsed, goes to showError. The view is read from the presenter on each
 * call.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.GetNYPOrderInfoResponse;

public final class OrderInfoCallback implements NYApprovalApi.NYPOrderInfoCallback {
    final NYPOrderDetailPresenter presenter;

    public OrderInfoCallback(NYPOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNYPOrderInfo(GetNYPOrderInfoResponse response) {
        presenter.view.showOrderInfo(response.getOrderInfo());
    }

    @Override
    public void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object error) {
        INGError ingError = BasePresenter.parseError((VolleyError) error);
        presenter.view.showError(ingError);
    }
}
