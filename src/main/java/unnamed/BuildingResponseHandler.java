/*
 * Delivers a successful building request to its typed listener. The superclass holds the
 * RequestListener. onSuccess casts the result to a CompositionResponse, extracts the inner payload
 * and passes it to the building callback as a GetInsuranceBuildingResponse.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceBuildingResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class BuildingResponseHandler extends ResponseCallback
{
    /**
     * BuildingCallback also extends RequestListener, so a single object may fill both constructor
     * arguments.
     */
    final InsuranceLocationLoader.BuildingCallback buildingCallback;

    public BuildingResponseHandler(InsuranceLocationLoader.BuildingCallback buildingCallback, RequestListener callback) {
        super(callback);
        this.buildingCallback = buildingCallback;
    }

    @Override
    public final void onSuccess(Object o) {
        final CompositionResponse response = (CompositionResponse) o;
        final InsuranceLocationLoader.BuildingCallback bldgCallback = buildingCallback;
        // Both intrinsic checks throw before the callback runs if either the result or its inner
        // payload is null.
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object payload = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(payload, "response.response");
        bldgCallback.onBuildingLoaded((GetInsuranceBuildingResponse) payload);
    }
}
