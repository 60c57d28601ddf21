package unnamed;

import com.android.volley.VolleyError;

/**
 * Forwards completion and the waiting dialog toggles to the presenter's listener. Errors go to
 * handleError.
 */
public final class VoidRequestViewListener implements VoidRequestApi.VoidRequestListener {
    final VoidRequestPresenter presenter;

    public VoidRequestViewListener(VoidRequestPresenter voidRequestPresenter) {
        this.presenter = voidRequestPresenter;
    }

    @Override
    public final void onCompleted() {
        this.presenter.listener.onCompleted();
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.listener.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.listener.dismissWaitingDialog();
    }

    /**
     * The value must be a VolleyError or the cast fails.
     */
    @Override
    public final void onResponseError(Object error) {
        this.presenter.handleError((VolleyError) error);
    }
}
