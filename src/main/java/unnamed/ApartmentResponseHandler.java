/*
 * Delivers a successful apartment request to its typed listener. The superclass gets the
 * RequestListener. onSuccess casts the result to a CompositionResponse, takes its inner payload
 * and passes it to the apartment callback as a GetInsuranceApartmentResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceApartmentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ApartmentResponseHandler extends ResponseCallback
{
    /**
     * Receives the unwrapped payload; because ApartmentCallback extends RequestListener, callers
     * can pass one object for both constructor arguments.
     */
    final InsuranceLocationLoader.ApartmentCallback apartmentCallback;

    public ApartmentResponseHandler(InsuranceLocationLoader.ApartmentCallback apartmentCallback, RequestListener callback) {
        super(callback);
        this.apartmentCallback = apartmentCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        final CompositionResponse response = (CompositionResponse) o;
        final InsuranceLocationLoader.ApartmentCallback apartCallback = apartmentCallback;
        // Kotlin intrinsics throw here if the delivered result is null, and on the next check if
        // its inner payload is null, so the callback never receives null.
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object payload = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        apartCallback.onApartmentLoaded((GetInsuranceApartmentResponse) payload);
    }
}
