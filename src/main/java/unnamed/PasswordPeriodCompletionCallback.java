/*
 * Relays the password change to the presenter's view. A completed change calls onPasswordReset,
 * the dialog follows the request events, and errors go to PasswordPeriodPresenter.handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class PasswordPeriodCompletionCallback implements ChangePasswordRequestCallback {
    final PasswordPeriodPresenter presenter;

    public PasswordPeriodCompletionCallback(PasswordPeriodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.view.onPasswordReset();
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
        // Like the load callback, this requires an INGError.
        PasswordPeriodPresenter.handleError(presenter, (INGError) error);
    }
}
