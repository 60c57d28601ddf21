/*
 * Sends the chosen OTP type with the session's request header and calls onBeforeRequest first. A
 * successful response triggers nothing here, so the listener hears only what the ResponseCallback
 * wrapping it passes on.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.activation.UpdateUserOtpTypeRequest;
import com.dorvevel.networking.model.sas.OTPTypeEnum;

public final class OtpTypeUpdateService {
    public final void updateOtpType(OTPTypeEnum otpTypeEnum, final RequestListener callback) {
        UpdateUserOtpTypeRequest updateUserOtpTypeRequest = new UpdateUserOtpTypeRequest();
        updateUserOtpTypeRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        updateUserOtpTypeRequest.setOtpType(otpTypeEnum);
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.updateUserOtpType(updateUserOtpTypeRequest)
                .enqueue(new ResponseCallback(callback) {
                    @Override
                    public void onSuccess(Object response) {
                        //noop
                    }
                });
    }
}
