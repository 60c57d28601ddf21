package unnamed;

/**
 * What ActivationInfoService.getOtpType reports to: the request hooks, then whether the user
 * has the soft one-time password (the mobile PIN).
 */
public interface OtpTypeCallback extends RequestListener {
    void onSuccess(boolean softOtpUser);
}
