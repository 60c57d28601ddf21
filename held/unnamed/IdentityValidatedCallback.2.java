package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.onboarding.ValidateIdentityResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] for sending identity validated info
 *
 * @property listener [IdentityValidatedListener] [RequestListener] to call for result
 */
public final class IdentityValidatedCallback extends ResponseCallback<CompositionResponse<ValidateIdentityResponse>> {

    /**
     * Only the identity number from the payload is passed on. The payload is cast without a null
     * check.
     */
    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onIdentityValidated(((ValidateIdentityResponse) response.getResponse()).getIdentityNumber());
    }

    final IdentityValidatedListener listener;

    /**
     * The base class gets the RequestListener; this class calls only onIdentityValidated.
     */
    public IdentityValidatedCallback(IdentityValidatedListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
