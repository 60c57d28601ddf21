/*
 * Completes InsuranceApi.loadPolicyForms. onSuccess throws on a null CompositionResponse;
 * otherwise it passes the unwrapped policy forms response to onPolicyForms. The constructor is
 * package-private, and its second argument goes to the ResponseCallback base as a RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetZurichInformationOfferPolicyFormsInfoResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class PolicyFormsCallback extends ResponseCallback<CompositionResponse<GetZurichInformationOfferPolicyFormsInfoResponse>> {
    final InsuranceApi.PolicyFormsListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<GetZurichInformationOfferPolicyFormsInfoResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");

        listener.onPolicyForms(response.getResponse());
    }

    PolicyFormsCallback(@NotNull InsuranceApi.PolicyFormsListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
