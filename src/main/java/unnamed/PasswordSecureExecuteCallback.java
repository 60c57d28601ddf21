/*
 * Completes InsuranceApi.executePasswordSecureInsurance. onSuccess throws on a null
 * CompositionResponse; otherwise it hands the unwrapped ExecutePasswordSecureInsuranceResponse to
 * onPasswordSecureExecuted. The RequestListener argument, which is the same listener in that
 * caller, goes to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.ExecutePasswordSecureInsuranceResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class PasswordSecureExecuteCallback extends ResponseCallback<CompositionResponse<ExecutePasswordSecureInsuranceResponse>> {
    final InsuranceApi.PasswordSecureExecuteListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<ExecutePasswordSecureInsuranceResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onPasswordSecureExecuted(response.getResponse());
    }

    public PasswordSecureExecuteCallback(@NotNull InsuranceApi.PasswordSecureExecuteListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
