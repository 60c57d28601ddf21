/*
 * Response callback for the district list. It unwraps the composition response and hands the inner
 * GetDistrictListResponse to the listener, and passes the RequestListener to the ResponseCallback
 * base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.atm_branch.GetDistrictListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class DistrictListCallback extends ResponseCallback {
    final AtmBranchListLoader.DistrictListListener listener;

    DistrictListCallback(AtmBranchListLoader.DistrictListListener districtListListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = districtListListener;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if result is not a CompositionResponse.
        CompositionResponse compositionResponse = (CompositionResponse) result;
        // Throws on a null response before the listener is touched.
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        AtmBranchListLoader.DistrictListListener districtListListener = this.listener;
        Object response = compositionResponse.getResponse();
        // A null inner payload throws here, so onDistrictListLoaded never gets null. A payload of
        // another type fails at the cast on the next line.
        Intrinsics.checkExpressionValueIsNotNull(response, "response.response");
        districtListListener.onDistrictListLoaded((GetDistrictListResponse) response);
    }
}
