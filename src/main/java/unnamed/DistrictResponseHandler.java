/*
 * Delivers a successful district request to its typed listener. The superclass receives the
 * RequestListener. onSuccess casts the result to a CompositionResponse, extracts the inner payload
 * and passes it to the district callback as a GetInsuranceDistrictResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceDistrictResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class DistrictResponseHandler extends ResponseCallback
{
    /**
     * DistrictCallback extends RequestListener, so the same object can be passed for both
     * constructor arguments.
     */
    final InsuranceLocationLoader.DistrictCallback districtCallback;

    public DistrictResponseHandler(InsuranceLocationLoader.DistrictCallback districtCallback, RequestListener callback) {
        super(callback);
        this.districtCallback = districtCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        final CompositionResponse response = (CompositionResponse) o;
        final InsuranceLocationLoader.DistrictCallback distCallback = districtCallback;
        // Intrinsic checks throw if the result or its inner payload is null, so the callback is
        // not reached with null.
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object payload = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        distCallback.onDistrictLoaded((GetInsuranceDistrictResponse) payload);
    }
}
