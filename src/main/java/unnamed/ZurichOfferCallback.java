/*
 * Completes the offer-information request of InsuranceApi. onSuccess throws on a null
 * CompositionResponse; otherwise it passes the unwrapped response object to onOfferInformation.
 * The package-private constructor's second argument goes to the ResponseCallback base as a
 * RequestListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetOfferInformationFromZurichResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class ZurichOfferCallback extends ResponseCallback<CompositionResponse<GetOfferInformationFromZurichResponse>> {
    final InsuranceApi.ZurichOfferListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<GetOfferInformationFromZurichResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onOfferInformation(response.getResponse());
    }

    ZurichOfferCallback(@NotNull InsuranceApi.ZurichOfferListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
