/*
 * Turns a successful top-up package list response into a call on MobileTopUpPackageListCallback.
 * The raw ResponseCallback superclass passes the result as Object, and it is cast to
 * CompositionResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetMobileTopUpPackageListResponse;

public final class GetTopUpPackageListCallback extends ResponseCallback {
    final MobileTopUpPackageListCallback listener;

    public GetTopUpPackageListCallback(MobileTopUpPackageListCallback listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse response = (CompositionResponse) result;
        MobileTopUpPackageListCallback mobileTopUpPackageListCallback = this.listener;
        // A null response throws a NullPointerException instead of reaching the listener.
        if (response == null) {
            Intrinsics.throwNpe();
        }
        // Unlike the order callbacks, the payload is not null-checked, so the listener can receive
        // null.
        mobileTopUpPackageListCallback.onMobileTopUpPackages((GetMobileTopUpPackageListResponse) response.getResponse());
    }
}
