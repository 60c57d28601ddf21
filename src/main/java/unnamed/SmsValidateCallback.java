package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.ConfirmSmsOtpResponse;

/**
 * Told by SmsOtpService when the SMS code has been accepted, besides the request hooks.
 */
public interface SmsValidateCallback extends RequestListener {
    void onSuccess(CompositionResponse<ConfirmSmsOtpResponse> response);
}
