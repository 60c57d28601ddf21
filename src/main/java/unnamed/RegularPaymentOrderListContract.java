/*
 * Declares the contract between the screen that lists regular payment orders and its presenter: an
 * abstract presenter with the actions the screen can trigger, and a view interface with the
 * display states the presenter can switch between.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;

import java.util.List;

public final class RegularPaymentOrderListContract {

    /**
     * Subclasses must load, cancel and open orders and handle retries and returned results.
     */
    public static abstract class RegularPaymentOrderListPresenter extends BasePresenter {
        public abstract void attachView(BaseView baseView);

        public abstract void cancelOrder(RegularPaymentOrderListModel regularPaymentOrderListModel);

        public abstract void loadOrders();

        public abstract void onActivityResult(int requestCode, int resultCode);

        public abstract void onOrderClicked(RegularPaymentOrderListModel regularPaymentOrderListModel);

        public abstract void onRetry();

        /**
         * Rejects a null view before the subclass can store it.
         */
        public RegularPaymentOrderListPresenter(BaseView baseView) {
            super(baseView);
            Intrinsics.checkParameterIsNotNull(baseView, "baseView");
        }
    }

    public interface RegularPaymentOrderListView extends BaseView {
        void hideOrderList();

        void setLoading(boolean loading);

        void showCancelSuccess();

        void showEmptyState();

        void showListView();

        void showLoadError();

        /**
         * The int is the request code the presenter later compares in onActivityResult to decide
         * whether to reload.
         */
        void showOrderDetail(RegularPaymentOrderListModel regularPaymentOrderListModel, int i);

        void showOrderList(List<? extends RegularPaymentOrderListModel> list);
    }
}
