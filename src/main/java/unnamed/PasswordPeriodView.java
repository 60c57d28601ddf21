/*
 * Extends BaseView with calls to show the password period response and an activation code string,
 * plus a no-argument reset hook.
 */
package unnamed;

import com.dorvevel.networking.model.response.activation.GetPasswordPeriodResponse;

public interface PasswordPeriodView extends BaseView {

    void showPasswordPeriod(GetPasswordPeriodResponse getPasswordPeriodResponse);

    void showPassword(String activationCode);

    void onPasswordReset();
}
