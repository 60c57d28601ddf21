/*
 * Completes InsuranceApi.executeHomecontentInsurance. onSuccess rejects a null
 * CompositionResponse, then passes the unwrapped ExecuteHomeContentInsuranceResponse to
 * onHomeContentExecuted. The RequestListener argument, which that caller fills with the same
 * listener, goes to the ResponseCallback base constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.ExecuteHomeContentInsuranceResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class HomeContentExecuteCallback extends ResponseCallback<CompositionResponse<ExecuteHomeContentInsuranceResponse>> {
    final InsuranceApi.HomeContentExecuteListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<ExecuteHomeContentInsuranceResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onHomeContentExecuted(response.getResponse());
    }

    public HomeContentExecuteCallback(@NotNull InsuranceApi.HomeContentExecuteListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
