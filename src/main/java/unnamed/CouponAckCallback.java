/*
 * A ResponseCallback built with a CouponCallbacks owner and a CouponCallback. It passes its
 * RequestListener to the base class, and on success it only reads the CompositionResponse's inner
 * response.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class CouponAckCallback extends ResponseCallback {
    final CouponCallbacks owner;
    final CouponCallbacks.CouponCallback listener;

    public CouponAckCallback(CouponCallbacks couponCallbacks, RequestListener requestListener, CouponCallbacks.CouponCallback couponCallback) {
        super(requestListener);
        this.owner = couponCallbacks;
        this.listener = couponCallback;
    }

    public final void onSuccess(CompositionResponse compositionResponse) {
        compositionResponse.getResponse();
    }

    @Override
    public final void onSuccess(Object response) {
        // The generic onSuccess narrows to the CompositionResponse overload, and any other result
        // type throws ClassCastException.
        onSuccess((CompositionResponse) response);
    }
}
