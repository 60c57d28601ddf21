/*
 * Delivers a successful town request to its typed listener. The superclass keeps the
 * RequestListener. onSuccess casts the result to a CompositionResponse and passes its inner
 * payload to the town callback as a GetInsuranceTownResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceTownResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class TownResponseHandler extends ResponseCallback
{
    /**
     * TownCallback extends RequestListener, so one object may fill both constructor arguments.
     */
    final InsuranceLocationLoader.TownCallback townCallback;

    public TownResponseHandler(InsuranceLocationLoader.TownCallback townCallback, RequestListener callback) {
        super(callback);
        this.townCallback = townCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        final CompositionResponse response = (CompositionResponse) o;
        final InsuranceLocationLoader.TownCallback twnCallback = townCallback;
        // Throws before the callback is called if the result or its inner payload is null.
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object payload = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        twnCallback.onTownLoaded((GetInsuranceTownResponse) payload);
    }
}
