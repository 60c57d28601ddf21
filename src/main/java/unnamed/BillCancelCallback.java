/*
 * Relays the outcome of a bill order cancel request to the view held by the presenter. The view
 * gets the cancel response, and a waiting dialog is shown before the request and dismissed after
 * it. Errors go to the presenter's handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

/**
 * Bill Cancel CallBack
 */

public final class BillCancelCallback implements BillOrderCancelCallback {
    final BillCancelPresenter presenter;

    public BillCancelCallback(BillCancelPresenter billCancelPresenter) {
        presenter = billCancelPresenter;
    }

    @Override
    public final void onBillOrderCancelled(ExecuteBillOrderCancelResponse executeBillOrderCancelResponse) {
        presenter.view.onBillOrderCancelled(executeBillOrderCancelResponse);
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
        // The error arrives as Object and is cast to VolleyError, so an error of any other type
        // throws ClassCastException here.
        presenter.handleError((VolleyError) error);
    }
}
