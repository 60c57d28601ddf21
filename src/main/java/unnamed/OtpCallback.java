/*
 * Unwraps the SMS OTP validation payload from its CompositionResponse and passes it to
 * OtpListener.onOtpValidated; validateSmsOtp gives it the same listener for both constructor
 * arguments.
 */
package unnamed;

import com.dorvevel.networking.model.request.eorange.ValidateOnboardingSmsOtpResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class OtpCallback extends ResponseCallback {

    final OnboardingApi.OtpListener listener;

    /**
     * The constructor is package-private and is built by OnboardingApi in this package.
     */
    OtpCallback(OnboardingApi.OtpListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        CompositionResponse response = (CompositionResponse) data;

        listener.onOtpValidated((ValidateOnboardingSmsOtpResponse) response.getResponse());
    }
}
