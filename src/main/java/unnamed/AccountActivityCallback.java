/*
 * Adapts activity request events to an AccountActivityPresenter's view. The waiting dialog is
 * shown before a request and dismissed after it, and completion reaches the view cast as
 * SimpleView. Errors go to the presenter's handleError and must arrive as VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class AccountActivityCallback implements ActivityCallback {
    final AccountActivityPresenter presenter;

    public AccountActivityCallback(AccountActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        ((SimpleView) presenter.view).onComplete();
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
    public final void onResponseError(Object volleyError) {
        presenter.handleError((VolleyError) volleyError);
    }
}
