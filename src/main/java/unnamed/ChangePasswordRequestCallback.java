package unnamed;

/**
 * What PasswordPeriodManager.changePassword reports to: the request hooks, then completion.
 */
public interface ChangePasswordRequestCallback extends RequestListener {
    void onComplete();
}
