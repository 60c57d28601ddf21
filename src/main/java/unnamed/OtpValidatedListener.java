package unnamed;

import com.dorvevel.networking.model.request.onboarding.ValidateSMSOtpResponse;

/**
 * Listener handed the whole response once the SMS OTP check succeeds.
 */
public interface OtpValidatedListener extends RequestListener {
    void onOtpValidated(ValidateSMSOtpResponse response);
}
