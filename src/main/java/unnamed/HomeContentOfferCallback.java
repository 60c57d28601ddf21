/*
 * Turns a successful home-content offer answer into a call to onHomeContentOffer. The
 * CompositionResponse must be non-null or onSuccess throws, and its inner response object is
 * passed on unchecked. The RequestListener given as the second constructor argument goes to the
 * ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.insurance.GetHomeContentInsuranceOfferFromZurichResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import org.jetbrains.annotations.NotNull;

public final class HomeContentOfferCallback extends ResponseCallback<CompositionResponse<GetHomeContentInsuranceOfferFromZurichResponse>> {
    final InsuranceApi.HomeContentOfferListener listener;

    @Override
    public void onSuccess(@NotNull CompositionResponse<GetHomeContentInsuranceOfferFromZurichResponse> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onHomeContentOffer(response.getResponse());
    }

    public HomeContentOfferCallback(@NotNull InsuranceApi.HomeContentOfferListener listener, @NotNull RequestListener baseRequestListener) {
        super(baseRequestListener);
        this.listener = listener;
    }
}
