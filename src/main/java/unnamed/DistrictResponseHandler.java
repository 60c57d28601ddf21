package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceDistrictResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Hands the payload of a successful request to a DistrictCallback.
 */
public final class DistrictResponseHandler extends ResponseCallback
{
    final InsuranceLocationLoader.DistrictCallback val$districtCallback;

    public DistrictResponseHandler(InsuranceLocationLoader.DistrictCallback $callback, RequestListener callback) {
        super(callback);
        this.val$districtCallback = $callback;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result must be a CompositionResponse; any other type throws ClassCastException here.
        final CompositionResponse response = (CompositionResponse) o;
        final InsuranceLocationLoader.DistrictCallback distCallback = val$districtCallback;
        Intrinsics.checkParameterIsNotNull(response, "response");
        Object response2 = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(response2, "response.response");
        // The payload must be a GetInsuranceDistrictResponse, so this handler fits only the
        // district request.
        distCallback.onDistrictLoaded((GetInsuranceDistrictResponse) response2);
    }
}
