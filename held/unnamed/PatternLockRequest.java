package unnamed;

import com.android.volley.VolleyError;

/**
 * Success calls view.onStart(). Errors must be VolleyError instances, or the cast throws.
 */
public final class PatternLockRequest implements ActionResultCallback {
    final VolleyPresenter presenter;

    public PatternLockRequest(VolleyPresenter volleyPresenter) {
        presenter = volleyPresenter;
    }

    @Override
    public final void onSuccess() {
        presenter.view.onStart();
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
    public final void onResponseError(Object obj) {
        presenter.handleError((VolleyError) obj);
    }
}
