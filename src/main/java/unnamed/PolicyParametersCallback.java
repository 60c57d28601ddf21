/*
 * Adapts a successful policy parameters answer to PolicyParametersListener. onSuccess throws on a
 * null CompositionResponse; otherwise it passes the unwrapped
 * GetParameterFromPolicyTypeAndStatisticsCodeResponse to onPolicyParameters. The second
 * constructor argument is handed to the ResponseCallback base as its RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetParameterFromPolicyTypeAndStatisticsCodeResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class PolicyParametersCallback extends ResponseCallback<CompositionResponse<GetParameterFromPolicyTypeAndStatisticsCodeResponse>> {
    final InsuranceApi.PolicyParametersListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<GetParameterFromPolicyTypeAndStatisticsCodeResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onPolicyParameters(response.getResponse());
    }

    public PolicyParametersCallback(@NotNull InsuranceApi.PolicyParametersListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
