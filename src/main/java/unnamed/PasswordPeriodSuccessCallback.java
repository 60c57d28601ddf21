/*
 * Adapter for the password change: on success the payload is ignored and
 * ChangePasswordRequestCallback.onComplete is called; the request listener is passed to the
 * ResponseCallback superclass.
 */
package unnamed;

public final class PasswordPeriodSuccessCallback extends ResponseCallback {
    final PasswordPeriodManager manager;
    final ChangePasswordRequestCallback callback;

    public PasswordPeriodSuccessCallback(PasswordPeriodManager manager, RequestListener requestListener, ChangePasswordRequestCallback callback) {
        super(requestListener);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        callback.onComplete();
    }
}
