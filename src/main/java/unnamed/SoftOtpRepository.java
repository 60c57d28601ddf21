/*
 * Sends soft OTP insert and cancel requests through the activation service of NetworkManager, each
 * with the request header from the current app session. Both methods call onBeforeRequest
 * themselves and then enqueue with an anonymous ResponseCallback that wraps the listener. Only
 * insert reports success, through onMobilePinInsertSoftOTP.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.activation.CancelSoftOtpRequest;
import com.dorvevel.networking.model.request.activation.InsertSoftOtpRequest;

public final class SoftOtpRepository {

    public final void insertSoftOtp(String otp, final MobilePinSoftOtpCallback callback) {
        InsertSoftOtpRequest request = new InsertSoftOtpRequest();
        // otp is set as given, with no check here for null or empty.
        request.setSoftOtp(otp);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // The hook runs after the request is built and before it is enqueued.
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.insertSoftOtp(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object value) {
                // The reply value is ignored and only success is signalled.
                callback.onMobilePinInsertSoftOTP();
            }
        });
    }

    /**
     * Cancels the soft OTP on the server (activation restarts); the listener hears only the
     * request hooks.
     */
    public final void cancelSoftOtp(final RequestListener listener) {
        CancelSoftOtpRequest request = new CancelSoftOtpRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        listener.onBeforeRequest();
        NetworkManager.getInstance().activationService.cancelSoftOtp(request).enqueue(new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object value) {
            }
        });
    }
}
