/*
 * A CouponCallback for CouponPresenter that ignores the start and end of the request and passes
 * errors to the presenter's handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class CouponErrorCallback implements CouponCallbacks.CouponCallback {
    final CouponPresenter presenter;

    public CouponErrorCallback(CouponPresenter couponPresenter) {
        this.presenter = couponPresenter;
    }

    @Override
    public final void onBeforeRequest() {
    }

    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onResponseError(Object o) {
        // The error object must be an INGError, or this cast throws.
        this.presenter.handleError((INGError) o);
    }
}
