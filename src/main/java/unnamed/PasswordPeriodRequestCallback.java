package unnamed;

import com.dorvevel.networking.model.response.activation.GetPasswordPeriodResponse;

/**
 * What PasswordPeriodManager.getPasswordPeriod reports to: the request hooks, then the period
 * choices.
 */
public interface PasswordPeriodRequestCallback extends RequestListener {
    void onPasswordPeriodLoaded(GetPasswordPeriodResponse response);
}
