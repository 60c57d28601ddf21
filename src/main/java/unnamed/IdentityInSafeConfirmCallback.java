/*
 * Completes InsuranceApi.confirmIdentityInSafeInsurance. onSuccess throws on a null
 * CompositionResponse; otherwise it hands the unwrapped ConfirmIdentityInSafeInsuranceResponse to
 * onIdentityInSafeConfirmed. The second constructor argument, which is the same listener in that
 * caller, is given to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.ConfirmIdentityInSafeInsuranceResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class IdentityInSafeConfirmCallback extends ResponseCallback<CompositionResponse<ConfirmIdentityInSafeInsuranceResponse>> {
    final InsuranceApi.IdentityInSafeConfirmListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<ConfirmIdentityInSafeInsuranceResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onIdentityInSafeConfirmed(response.getResponse());
    }

    public IdentityInSafeConfirmCallback(@NotNull InsuranceApi.IdentityInSafeConfirmListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
