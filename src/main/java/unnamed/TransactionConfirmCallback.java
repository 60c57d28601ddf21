package unnamed;

/**
 * Told by SmsOtpService when its request has succeeded, besides the request hooks.
 */
public interface TransactionConfirmCallback extends RequestListener {
    void onSuccess();
}
