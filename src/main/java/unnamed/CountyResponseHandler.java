/*
 * Delivers a successful county request to its typed listener. The superclass keeps the
 * RequestListener. onSuccess casts the result to a CompositionResponse, reads its inner payload
 * and passes it to the county callback as a GetInsuranceCountyResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceCountyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CountyResponseHandler extends ResponseCallback
{
    /**
     * CountyCallback also extends RequestListener, so a single object may serve as both
     * constructor arguments.
     */
    final InsuranceLocationLoader.CountyCallback countyCallback;

    public CountyResponseHandler(InsuranceLocationLoader.CountyCallback countyCallback, RequestListener callback) {
        super(callback);
        this.countyCallback = countyCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        final CompositionResponse response = (CompositionResponse) o;
        final InsuranceLocationLoader.CountyCallback countyCallback = this.countyCallback;
        // The two intrinsic checks throw when either the result or its inner payload is null, so
        // the callback never sees null.
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object payload = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        countyCallback.onCountyLoaded((GetInsuranceCountyResponse) payload);
    }
}
