/*
 * Delivers a successful street request to its typed listener. The superclass holds the
 * RequestListener. onSuccess casts the result to a CompositionResponse and passes its inner
 * payload to the street callback as a GetInsuranceStreetResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceStreetResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class StreetResponseHandler extends ResponseCallback
{
    /**
     * StreetCallback extends RequestListener, so callers can supply one object for both
     * constructor arguments.
     */
    final InsuranceLocationLoader.StreetCallback streetCallback;

    public StreetResponseHandler(InsuranceLocationLoader.StreetCallback streetCallback, RequestListener callback) {
        super(callback);
        this.streetCallback = streetCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        final CompositionResponse response = (CompositionResponse) o;
        final InsuranceLocationLoader.StreetCallback strListener = streetCallback;
        // Throws before the callback runs if either the result or its inner payload is null.
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object payload = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        strListener.onStreetLoaded((GetInsuranceStreetResponse) payload);
    }
}
