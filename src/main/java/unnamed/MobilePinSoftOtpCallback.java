package unnamed;

/**
 * Callback interface triggered when a soft OTP must be entered for the mobile
 * PIN.
 */
public interface MobilePinSoftOtpCallback extends RequestListener {
    /**
     * Takes no arguments, so the call itself is the signal.
     */
    void onMobilePinInsertSoftOTP();
}
