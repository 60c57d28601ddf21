/*
 * Presenter for the password-period screen. It asks PasswordPeriodManager to load the period
 * choices or to change the password, each time with a new callback that drives the view. Both
 * callbacks send their errors to the static handleError.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class PasswordPeriodPresenter extends BasePresenter {
    PasswordPeriodView view;
    public PasswordPeriodManager helper;

    public PasswordPeriodPresenter(PasswordPeriodView baseView) {
        super(baseView);
        this.view = baseView;
        this.helper = new PasswordPeriodManager();
    }

    public final void getPasswordPeriodHandle() {
        helper.getPasswordPeriod(new PasswordPeriodCallback(this));
    }

    public final void changePassword(String currentPin, String newPin, Integer changePeriod) {
        helper.changePassword(currentPin, newPin, changePeriod, new PasswordPeriodCompletionCallback(this));
    }

    /**
     * Takes the presenter explicitly so the callback classes can call it. Both branches dismiss
     * the dialog. Code 34159 shows the server message through showPassword, and every other
     * non-null code goes to onError.
     */
    static void handleError(PasswordPeriodPresenter presenter, INGError error) {
        String messages = error.getMessage();
        switch (error.getErrorCode()) {
            case "34159":
                presenter.view.dismissWaitingDialog();
                presenter.view.showPassword(messages);
                break;
            default:
                presenter.view.dismissWaitingDialog();
                presenter.view.onError(error);
                break;
        }
    }
}
