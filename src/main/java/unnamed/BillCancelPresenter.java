/*
 * Starts a bill order cancel through BillOrderCancelService. A new BillCancelCallback is made for
 * each call and routes the results back to the listener given at construction.
 */
package unnamed;

import com.dorvevel.networking.model.fat.BillInfoModel;

/**
 * Bill Cancel Presenter Class
 */

public final class BillCancelPresenter extends BasePresenter {
    BillOrderCancelListener view;
    public BillOrderCancelService cancelInteractor;

    public BillCancelPresenter(BillOrderCancelListener billOrderCancelListener) {
        super(billOrderCancelListener);
        // Kept as a separate package-visible field because BillCancelCallback reads presenter.view
        // directly to reach the listener.
        this.view = billOrderCancelListener;
        this.cancelInteractor = new BillOrderCancelService();
    }

    public final void cancelBillOrder(BillInfoModel billInfo, String approvalResources) {
        cancelInteractor.cancelBillOrder(billInfo, approvalResources, new BillCancelCallback(this));
    }
}
