/*
 * Delivers a successful city request to its typed listener. The superclass keeps the
 * RequestListener. onSuccess casts the result to a CompositionResponse and passes its inner
 * payload to the city callback as a GetInsuranceCityResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceCityResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CityResponseHandler extends ResponseCallback
{
    /**
     * CityCallback extends RequestListener, so one object can be given for both constructor
     * arguments.
     */
    final InsuranceLocationLoader.CityCallback cityCallback;

    public CityResponseHandler(InsuranceLocationLoader.CityCallback cityCallback, RequestListener callback) {
        super(callback);
        this.cityCallback = cityCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        final CompositionResponse response = (CompositionResponse) o;
        final InsuranceLocationLoader.CityCallback cityCallback = this.cityCallback;
        // Throws before the callback is reached if the result or its inner payload is null.
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object payload = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        cityCallback.onCityLoaded((GetInsuranceCityResponse) payload);
    }
}
