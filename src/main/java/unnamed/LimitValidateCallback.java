package unnamed;

/**
 * Told by SmsOtpService when its request has succeeded, besides the request hooks.
 */
public interface LimitValidateCallback extends RequestListener {
    void onSuccess();
}
