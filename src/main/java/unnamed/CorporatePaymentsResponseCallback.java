/*
 * Unwraps a successful corporate payment list response and passes the inner
 * GetCorporatePaymentsListResponse to the listener. The separate RequestListener is handed to the
 * base callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.GetCorporatePaymentsListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CorporatePaymentsResponseCallback extends ResponseCallback {
    final CorporatePaymentsListener listener;

    CorporatePaymentsResponseCallback(CorporatePaymentsListener listener, RequestListener callback) {
        super(callback);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse corporatePaymentsListResponseCompositionResponse = (CompositionResponse) o;
        CorporatePaymentsListener listener = this.listener;
        // A null response throws a NullPointerException through the Kotlin intrinsic instead of
        // reaching the listener.
        if (corporatePaymentsListResponseCompositionResponse == null) {
            Intrinsics.throwNpe();
        }

        listener.onPaymentsListLoaded((GetCorporatePaymentsListResponse) corporatePaymentsListResponseCompositionResponse.getResponse());
    }
}
