/*
 * Presenter for the order list screen. It fetches orders through MobileTopUpApi, caches the last
 * loaded list in orderList, and drives the view between the empty, list and loading states.
 * attachView reuses the cached list when there is one. The detail screen opens with a fixed
 * request code, and a RESULT_OK for that code triggers a fresh fetch. Cancelling an order only
 * reports success to the view.
 */
package unnamed;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;
import com.dorvevel.networking.model.request.payment.CancelMobileTopUpOrderResponse;

import java.util.List;

public final class RegularPaymentOrderListPresenterImpl extends RegularPaymentOrderListContract.RegularPaymentOrderListPresenter implements MobileTopUpApi.CancelOrderListener, MobileTopUpApi.OrderListListener {
    public static final Companion Companion = new Companion();
    /**
     * Static and mutable; showOrderDetail passes this code and onActivityResult matches it, so
     * both must see the same value.
     */
    private static int regularPaymentOrderCode = 1336;
    /**
     * Stays null until the first successful load and is then replaced by each response; a null
     * value means nothing has loaded yet.
     */
    private List<? extends RegularPaymentOrderListModel> orderList;
    private final MobileTopUpApi mobileTopUpApi = new MobileTopUpApi();
    private final RegularPaymentOrderListContract.RegularPaymentOrderListView view;

    public static final class Companion {
        private Companion() {
        }
    }

    public RegularPaymentOrderListPresenterImpl(RegularPaymentOrderListContract.RegularPaymentOrderListView baseView) {
        super(baseView);
        Intrinsics.checkParameterIsNotNull(baseView, "baseView");
        this.view = baseView;
    }

    @Override
    public final void attachView(BaseView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (this.orderList == null) {
            fetchOrders();
            return;
        }
        RegularPaymentOrderListContract.RegularPaymentOrderListView regularPaymentOrderListView = this.view;
        List list = this.orderList;
        if (list == null) {
            Intrinsics.throwNpe();
        }
        regularPaymentOrderListView.showOrderList(list);
    }

    private void fetchOrders() {
        // The empty state is shown first when nothing is cached or the cached list is empty, and a
        // non-empty cached list is left as it is. Then the list view and spinner are shown and the
        // request is sent.
        if (this.orderList != null) {
            List list = this.orderList;
            if (list == null) {
                Intrinsics.throwNpe();
            }
            if (list.isEmpty()) {
                this.view.showEmptyState();
            }
        } else {
            this.view.showEmptyState();
        }
        this.view.showListView();
        this.view.setLoading(true);
        MobileTopUpApi.getMobileTopUpOrderList((MobileTopUpApi.OrderListListener) this);
    }

    @Override
    public final void loadOrders() {
        fetchOrders();
    }

    @Override
    public final void onOrderListLoaded(List<? extends RegularPaymentOrderListModel> orderList) {
        Intrinsics.checkParameterIsNotNull(orderList, "orderList");
        this.orderList = orderList;
        if (orderList.isEmpty()) {
            this.view.showEmptyState();
            this.view.hideOrderList();
        } else {
            this.view.showOrderList(orderList);
            this.view.showListView();
        }
        this.view.setLoading(false);
    }

    @Override
    public final void onRetry() {
        this.view.showLoadError();
    }

    @Override
    public final void onOrderClicked(RegularPaymentOrderListModel order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        this.view.showOrderDetail(order, regularPaymentOrderCode);
    }

    @Override
    public final void cancelOrder(RegularPaymentOrderListModel order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        MobileTopUpApi.cancelMobileTopUpOrder(order, (MobileTopUpApi.CancelOrderListener) this);
    }

    @Override
    public final void onCancelOrder(CancelMobileTopUpOrderResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.view.showCancelSuccess();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode) {
        // Reloads only when the detail screen returns RESULT_OK for this request code.
        if (requestCode == regularPaymentOrderCode && resultCode == Activity.RESULT_OK) {
            fetchOrders();
        }
    }
}
