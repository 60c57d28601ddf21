/*
 * Adapts a successful risk address answer to RiskAddressesListener. onSuccess throws on a null
 * CompositionResponse; otherwise it passes the unwrapped GetInsuranceRiskAddressesResponse to
 * onRiskAddresses. The second constructor argument goes to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetInsuranceRiskAddressesResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class RiskAddressesCallback extends ResponseCallback<CompositionResponse<GetInsuranceRiskAddressesResponse>> {
    final InsuranceApi.RiskAddressesListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<GetInsuranceRiskAddressesResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onRiskAddresses(response.getResponse());
    }

    public RiskAddressesCallback(@NotNull InsuranceApi.RiskAddressesListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
