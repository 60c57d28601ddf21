package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

/**
 * Bill Order Exists Presenter
 */

public final class BillOrderExistsPresenter extends BasePresenter {
    /**
     * Package-private so the callback classes in this package can reach the view directly.
     */
    BillOrderListener view;
    public BillCompaniesRepository billInteractor;

    /**
     * Bill Order Exists Presenter Constructor
     *
     * @param view View interface
     */
    public BillOrderExistsPresenter(BillOrderListener view) {
        super(view);
        this.view = view;
        this.billInteractor = new BillCompaniesRepository();
    }

    /**
     * Check Bill Order Exists
     *
     * @param billInfoModel Bill Info Model
     */
    public final void checkBillOrderExists(BillInfoModel billInfoModel) {
        // Each call builds a new BillOrderService; billInteractor takes no part in this check.
        new BillOrderService().getBillOrderExists(billInfoModel, new BillOrderExistsCallback() {
            @Override
            public final void onBillOrderExists(GetBillOrderExistsResponse getBillOrderExistsResponse) {
                // The whole response goes to the view, which decides what an existing order means.
                view.onBillOrderExistsChecked(getBillOrderExistsResponse);
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object obj) {
                // handleError is the presenter's own method. The error must be a VolleyError or
                // the cast throws ClassCastException.
                handleError((VolleyError) obj);
            }
        });
    }
}
