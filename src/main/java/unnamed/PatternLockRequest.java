/*
 * Routes a pattern-lock request's lifecycle to VolleyPresenter's ThreeActionView: the waiting
 * dialog is shown before the request and dismissed after it, and errors go to the presenter's
 * handleError.
 */
package unnamed;

import com.android.volley.VolleyError;

/**
 * Success calls view.onEnd(). Errors must be VolleyError instances, or the cast throws.
 */
public final class PatternLockRequest implements ActionCallback {
    final VolleyPresenter presenter;

    public PatternLockRequest(VolleyPresenter volleyPresenter) {
        presenter = volleyPresenter;
    }

    @Override
    public final void onSuccess() {
        presenter.view.onEnd();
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
    public final void onResponseError(Object error) {
        // Unlike PatternSubmitCallback, this does not cancel the view after handling the error.
        presenter.handleError((VolleyError) error);
    }
}
