/*
 * Completes InsuranceApi.confirmHomecontentInsurance. onSuccess throws on a null
 * CompositionResponse; otherwise it unwraps getResponse() and hands the
 * ConfirmHomeContentInsuranceResponse to onHomeContentConfirmed. The second constructor argument,
 * which is the same listener in that caller, is handed up to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.ConfirmHomeContentInsuranceResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class HomeContentConfirmCallback extends ResponseCallback<CompositionResponse<ConfirmHomeContentInsuranceResponse>> {
    final InsuranceApi.HomeContentConfirmListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<ConfirmHomeContentInsuranceResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onHomeContentConfirmed(response.getResponse());
    }

    public HomeContentConfirmCallback(@NotNull InsuranceApi.HomeContentConfirmListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
