/*
 * Completes InsuranceApi.executeIdentityInSafeInsurance. onSuccess throws on a null
 * CompositionResponse; otherwise it passes the unwrapped ExecuteIdentityInSafeInsuranceResponse to
 * onIdentityInSafeExecuted. The RequestListener argument, which is the same listener in that
 * caller, goes to the ResponseCallback base constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.ExecuteIdentityInSafeInsuranceResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class IdentityInSafeExecuteCallback extends ResponseCallback<CompositionResponse<ExecuteIdentityInSafeInsuranceResponse>> {
    final InsuranceApi.IdentityInSafeExecuteListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<ExecuteIdentityInSafeInsuranceResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onIdentityInSafeExecuted(response.getResponse());
    }

    public IdentityInSafeExecuteCallback(@NotNull InsuranceApi.IdentityInSafeExecuteListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
