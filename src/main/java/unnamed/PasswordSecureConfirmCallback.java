/*
 * Completes InsuranceApi.confirmPasswordSecureInsurance. onSuccess throws on a null
 * CompositionResponse; otherwise it passes the unwrapped ConfirmPasswordSecureInsuranceResponse to
 * onPasswordSecureConfirmed. The second constructor argument, which is the same listener in that
 * caller, goes to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.ConfirmPasswordSecureInsuranceResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class PasswordSecureConfirmCallback extends ResponseCallback<CompositionResponse<ConfirmPasswordSecureInsuranceResponse>> {
    final InsuranceApi.PasswordSecureConfirmListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<ConfirmPasswordSecureInsuranceResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onPasswordSecureConfirmed(response.getResponse());
    }

    public PasswordSecureConfirmCallback(@NotNull InsuranceApi.PasswordSecureConfirmListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
