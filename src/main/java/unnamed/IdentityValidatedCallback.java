/*
 * Completes OnboardingFlowController.validateIdentity: from a successful reply it unwraps the
 * ValidateIdentityResponse and passes on only the identity number, not the whole response.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.onboarding.ValidateIdentityResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class IdentityValidatedCallback extends ResponseCallback {

    final IdentityValidatedListener listener;

    public IdentityValidatedCallback(IdentityValidatedListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        ValidateIdentityResponse validateResponse = (ValidateIdentityResponse) response.getResponse();
        // The listener gets the number the server returned, not the one the caller sent.
        listener.onIdentityValidated(validateResponse.getIdentityNumber());
    }
}
