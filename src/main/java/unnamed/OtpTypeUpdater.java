/*
 * Sends an OTP type change through OtpTypeUpdateService. The listener it passes has three empty
 * callbacks, so the caller gets no signal of start, end or failure.
 */
package unnamed;

import com.dorvevel.networking.model.sas.OTPTypeEnum;

public final class OtpTypeUpdater {
    OtpTypeUpdateService service = new OtpTypeUpdateService();

    public final void updateOtpType(OTPTypeEnum otpTypeEnum) {
        service.updateOtpType(otpTypeEnum, new RequestListener() {
            @Override
            public void onBeforeRequest() {

            }
            @Override
            public void onAfterRequest() {

            }

            @Override
            public void onResponseError(Object error) {

            }
        });
    }
}
