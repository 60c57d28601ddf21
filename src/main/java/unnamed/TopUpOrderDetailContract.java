/*
 * Declares the contract between the screen that shows one top-up order and its presenter:
 * presenter actions for attaching, cancelling, detaching and closing or error events, and view
 * calls for loading, a progress state and order info.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;

public final class TopUpOrderDetailContract {

    public static abstract class TopUpOrderDetailPresenter extends BasePresenter {
        public abstract void attachView(BaseView view);

        public abstract void cancelOrder();

        public abstract void detach();

        public abstract void onClose();

        public abstract void onDismiss();

        public abstract void onError();

        public TopUpOrderDetailPresenter(BaseView baseView) {
            super(baseView);
            Intrinsics.checkParameterIsNotNull(baseView, "baseView");
        }
    }

    public interface TopUpOrderDetailView extends BaseView {
        void setLoading(boolean loading);

        /**
         * TopUpOrderDetailPresenterImpl passes -1 on error and 0 on dismiss or close.
         */
        void setProgressState(int i);

        void showCancelSuccess();

        /**
         * Receives the order, the threshold amount from the package list response, and the name of
         * the matched package, which may be empty.
         */
        void showOrderInfo(RegularPaymentOrderListModel regularPaymentOrderListModel, Amount amount, String str);
    }
}
