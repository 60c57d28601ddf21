/*
 * An EmptyCallback that shows CouponPresenter's waiting dialog when a request starts and dismisses
 * it when the request ends. It passes errors to the presenter's handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class CouponRefreshViewListener implements EmptyCallback {
    final CouponPresenter presenter;

    public CouponRefreshViewListener(CouponPresenter couponPresenter) {
        this.presenter = couponPresenter;
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object o) {
        // Expects an INGError, and any other type makes the cast throw.
        this.presenter.handleError((INGError) o);
    }
}
