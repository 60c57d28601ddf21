package unnamed;

import com.dorvevel.networking.model.request.activation.ChangePasswordRequest;

/**
 * Sends the password-period requests of the password change: the period choices (pass/period)
 * and the change itself (login/pass). The package-private constructor limits creation to this
 * package.
 */
public final class PasswordPeriodManager {
    PasswordPeriodManager() {
    }

    public final void getPasswordPeriod(PasswordPeriodRequestCallback callback) {
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.getPasswordPeriod()
                .enqueue(new PasswordPeriodResponseCallback(this, callback, callback));
    }

    public final void changePassword(String currentPin, String newPin, Integer changePeriod, ChangePasswordRequestCallback callback) {
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setCurrentPin(currentPin);
        request.setNewPin(newPin);
        request.setChangePeriod(changePeriod);
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.changePassword(request)
                .enqueue(new PasswordPeriodSuccessCallback(this, callback, callback));
    }
}
