/*
 * Presenter for a single top-up order. On attach it requests the package list and, when that
 * returns, shows the order with the response's threshold and the name of the first package whose
 * amount equals the order amount. Cancelling sends a cancel request and reports success. The
 * active flag, set on attach and cleared on detach, stops a late package-list response from
 * updating a detached view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;
import com.dorvevel.networking.model.request.payment.CancelMobileTopUpOrderResponse;
import com.dorvevel.networking.model.request.payment.GetTopUpOrderPackageListResponse;

import java.util.Iterator;

public final class TopUpOrderDetailPresenterImpl extends TopUpOrderDetailContract.TopUpOrderDetailPresenter implements MobileTopUpApi.CancelOrderListener, MobileTopUpApi.PackageListListener {
    /**
     * Guards only onPackageListLoaded; onCancelOrder does not check it.
     */
    private boolean active;
    private final RegularPaymentOrderListModel order;
    private final TopUpOrderDetailContract.TopUpOrderDetailView view;

    public TopUpOrderDetailPresenterImpl(TopUpOrderDetailContract.TopUpOrderDetailView baseView, RegularPaymentOrderListModel order) {
        super(baseView);
        Intrinsics.checkParameterIsNotNull(baseView, "baseView");
        Intrinsics.checkParameterIsNotNull(order, "order");
        this.view = baseView;
        this.order = order;
    }

    @Override
    public final void attachView(BaseView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The flag is set before the request is sent, so a response that arrives before detach is
        // always applied.
        this.active = true;
        this.view.setLoading(true);
        new MobileTopUpApi().getMobileTopUpOrderPackageList((MobileTopUpApi.PackageListListener) this);
    }

    @Override
    public final void detach() {
        this.active = false;
    }

    @Override
    public final void cancelOrder() {
        // The spinner is cleared in onCancelOrder, so after a failed cancel it is left for the
        // RequestListener handling to deal with.
        this.view.setLoading(true);
        new MobileTopUpApi().cancelMobileTopUpOrder(this.order, (MobileTopUpApi.CancelOrderListener) this);
    }

    @Override
    public final void onPackageListLoaded(GetTopUpOrderPackageListResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // When detached, the response is dropped entirely, including the setLoading(false) call.
        if (this.active) {
            Amount amount = response.getThreshold();
            Iterator it = response.getPackageList().iterator();
            // First package whose amount equals the order amount
            MobileTopUpPackage matchedPackage = null;
            while (it.hasNext()) {
                MobileTopUpPackage candidate = (MobileTopUpPackage) it.next();
                Amount packageAmount = candidate.getAmount();
                Intrinsics.checkExpressionValueIsNotNull(packageAmount, "it.amount");
                double packageValue = packageAmount.getValue();
                Amount orderAmount = this.order.getAmount();
                Intrinsics.checkExpressionValueIsNotNull(orderAmount, "order.amount");
                // Exact double comparison: a package of 10.0 matches an order of 10.0, but 9.99
                // does not match 10.0.
                if (packageValue == orderAmount.getValue()) {
                    matchedPackage = candidate;
                    break;
                }
            }
            String packageName;
            // When no package matches or the match has a null name, the view gets "" instead of
            // null.
            if (matchedPackage == null || (packageName = matchedPackage.getPackageName()) == null) {
                packageName = "";
            }
            this.view.showOrderInfo(this.order, amount, packageName);
            this.view.setLoading(false);
        }
    }

    @Override
    public final void onCancelOrder(CancelMobileTopUpOrderResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        this.view.setLoading(false);
        this.view.showCancelSuccess();
    }

    @Override
    public final void onError() {
        // Error uses -1 and both dismiss and close reset to 0.
        this.view.setProgressState(-1);
    }

    @Override
    public final void onDismiss() {
        this.view.setProgressState(0);
    }

    @Override
    public final void onClose() {
        this.view.setProgressState(0);
    }
}
