/*
 * A ResponseCallback that stores an EmptyCallback and passes its RequestListener to the base
 * class. On success it reads the CompositionResponse's inner response and does nothing more.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class CouponRefreshCallback extends ResponseCallback {
    final CouponCallbacks owner;
    final EmptyCallback listener;

    public CouponRefreshCallback(CouponCallbacks couponCallbacks, RequestListener requestListener, EmptyCallback emptyCallback) {
        super(requestListener);
        this.owner = couponCallbacks;
        this.listener = emptyCallback;
    }

    public final void onSuccess(CompositionResponse compositionResponse) {
        compositionResponse.getResponse();
    }

    @Override
    public final void onSuccess(Object response) {
        // A result that is not a CompositionResponse throws ClassCastException here.
        onSuccess((CompositionResponse) response);
    }
}
