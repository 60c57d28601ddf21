/*
 * Connects close-execution events to an AccountClosePresenter. A completed close resets the view
 * and request start and end toggle the waiting dialog. Errors go through reportError, which turns
 * an OTHER-type error into options.
 */
package unnamed;

import com.dorvevel.networking.model.response.account.ExecuteCloseAccountResponse;

public final class ExecuteCloseHandler implements ExecuteCloseCallback {
    final AccountClosePresenter presenter;

    public ExecuteCloseHandler(AccountClosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCloseExecuted(ExecuteCloseAccountResponse response) {
        presenter.view.onReset();
    }

    @Override
    public final void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object response) {
        presenter.reportError(response);
    }
}
