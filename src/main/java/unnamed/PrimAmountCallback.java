/*
 * Completes InsuranceApi.loadPrimAmount. onSuccess throws on a null CompositionResponse; otherwise
 * it passes the unwrapped GetPrimAmountResponse to onPrimAmount. The constructor's second argument
 * goes to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetPrimAmountResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class PrimAmountCallback extends ResponseCallback<CompositionResponse<GetPrimAmountResponse>> {
    final InsuranceApi.PrimAmountListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<GetPrimAmountResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onPrimAmount(response.getResponse());
    }

    PrimAmountCallback(@NotNull InsuranceApi.PrimAmountListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
