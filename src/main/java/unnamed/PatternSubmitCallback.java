/*
 * Routes a pattern-submit request's lifecycle to VolleyPresenter's ThreeActionView, showing the
 * waiting dialog before the request and dismissing it afterwards.
 */
package unnamed;

import com.android.volley.VolleyError;

/**
 * Success calls view.onEnd(). An error is handled and then also cancels the view.
 */
public final class PatternSubmitCallback implements ActionCallback {
    final VolleyPresenter presenter;

    public PatternSubmitCallback(VolleyPresenter volleyPresenter) {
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
        presenter.handleError((VolleyError) error);
        // onCancel comes after handleError, so the error is handled before the view is cancelled,
        // and an exception thrown from handleError skips onCancel.
        presenter.view.onCancel();
    }
}
