package unnamed;

/**
 * Listener told when the OTP SMS request succeeds; no data is passed.
 */
public interface OtpSentListener extends RequestListener {
    void onOtpSent();
}
