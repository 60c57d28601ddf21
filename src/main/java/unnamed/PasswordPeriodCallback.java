/*
 * Relays the password-period load to a PasswordPeriodPresenter's view. The waiting dialog is shown
 * and hidden around the request, the loaded response goes to showPasswordPeriod, and errors go to
 * the presenter's static handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.activation.GetPasswordPeriodResponse;

public final class PasswordPeriodCallback implements PasswordPeriodRequestCallback {
    final PasswordPeriodPresenter presenter;

    public PasswordPeriodCallback(PasswordPeriodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPasswordPeriodLoaded(GetPasswordPeriodResponse response) {
        presenter.view.showPasswordPeriod(response);
    }

    @Override
    public void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object error) {
        // The error must be an INGError; the cast fails for any other type.
        PasswordPeriodPresenter.handleError(presenter, (INGError) error);
    }
}
