/*
 * Delivers the OTP validation result of a successful request. onSuccess takes the
 * ValidateSMSOtpResponse out of the composition wrapper, requires it to be non-null and passes it
 * to onOtpValidated.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] for Otp
 *
 * @property listener [OtpValidatedListener] to call for result
 */
public final class OtpValidatedCallback extends ResponseCallback<CompositionResponse<ValidateSMSOtpResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        OtpValidatedListener listener = this.listener;
        Object result = response.getResponse();
        // Throws when the wrapper has no inner response, so onOtpValidated is not called with
        // null.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        listener.onOtpValidated((ValidateSMSOtpResponse) result);
    }

    final OtpValidatedListener listener;

    /**
     * Package-private, so only code in this package can build it; the request listener goes to the
     * base class.
     */
    OtpValidatedCallback(OtpValidatedListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
