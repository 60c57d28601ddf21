package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

import java.util.Date;
import java.util.List;

/**
 * This presenter works with either of two view types. Each constructor sets exactly one of view
 * and legacyView and leaves the other null.
 */
public final class RegularPaymentOrderPresenter extends BasePresenter {
    IdSelectionListener legacyView;
    RegularPaymentOrderListener view;

    public RegularPaymentOrderPresenter(RegularPaymentOrderListener view) {
        super(view);
        this.view = view;
    }

    public RegularPaymentOrderPresenter(IdSelectionListener legacyView) {
        super(legacyView);
        this.legacyView = legacyView;
    }

    /**
     * Uses view without a null check, so the presenter must have been built with the
     * RegularPaymentOrderListener constructor.
     */
    public final void loadRegularPaymentOrders() {
        new SsiPaymentOrderService().getRegularPaymentOrderList(new SsiPaymentOrderService.RegularPaymentOrderListCallback() {
            @Override
            public void onRegularPaymentOrderList(List<RegularPaymentOrderListModel> regularPaymentOrderList) {
                view.onRegularPaymentOrdersLoaded(regularPaymentOrderList);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // handleError takes a VolleyError, so the Object error is cast here.
                handleError((VolleyError) error);
            }
        });
    }

    public final void cancelBillOrder(List<Parameter> queryParameters, Date today, Account fundsAccount,
                                Card fundsCard, Identification identification, int paymentOrderId, String originId) {
        // Every listener method below prefers view and falls back to legacyView, so this works
        // with either constructor. If both are null, nothing is shown.
        new SsiPaymentOrderService().cancelPaymentOrder(
                queryParameters, today, fundsAccount, fundsCard, identification, paymentOrderId, originId, new BillOrderCancelCallback() {
            @Override
            public void onBillOrderCancelled(ExecuteBillOrderCancelResponse billOrderCancelResponse) {
                if (view != null) {
                    // The cancel response's approval id is what the view receives as the selected
                    // id.
                    view.onIdSelected(billOrderCancelResponse.getApprovalId());
                } else if (legacyView != null) {
                    legacyView.onIdSelected(billOrderCancelResponse.getApprovalId());
                }
            }

            @Override
            public void onBeforeRequest() {
                if (view != null) {
                    view.showWaitingDialog();
                } else if (legacyView != null) {
                    legacyView.showWaitingDialog();
                }
            }

            @Override
            public void onAfterRequest() {
                if (view != null) {
                    view.dismissWaitingDialog();
                } else if (legacyView != null) {
                    legacyView.dismissWaitingDialog();
                }
            }

            @Override
            public void onResponseError(Object error) {
                // The error arrives as Object and must be a VolleyError for this cast to succeed.
                handleError((VolleyError) error);
            }
        });
    }
}
