/*
 * Completes InsuranceApi.getHomeContentInsurancePrimAmount. onSuccess throws on a null
 * CompositionResponse; otherwise it unwraps getResponse() and passes the result to
 * onHomeContentPrimAmount. That caller gives the same listener as both constructor arguments, and
 * the second goes to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetHomeContentInsurancePrimAmountResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class HomeContentPrimAmountCallback extends ResponseCallback<CompositionResponse<GetHomeContentInsurancePrimAmountResponse>> {
    final InsuranceApi.HomeContentPrimAmountListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<GetHomeContentInsurancePrimAmountResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onHomeContentPrimAmount(response.getResponse());
    }

    public HomeContentPrimAmountCallback(@NotNull InsuranceApi.HomeContentPrimAmountListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
