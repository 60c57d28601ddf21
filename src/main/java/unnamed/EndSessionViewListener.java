/*
 * Forwards a response from UnicaPresenter.endSession to the presenter's view, which must implement
 * UnicaEndSessionListener. The request-phase and error hooks do nothing.
 */
package unnamed;

import com.dorvevel.networking.model.response.unica.UnicaEndSessionResponse;

public final class EndSessionViewListener implements UnicaEndSessionCallback {
    final UnicaPresenter presenter;

    public EndSessionViewListener(UnicaPresenter unicaPresenter) {
        this.presenter = unicaPresenter;
    }

    /**
     * If the view is not a UnicaEndSessionListener, this cast throws ClassCastException.
     */
    @Override
    public final void onUnicaSessionEnded(UnicaEndSessionResponse unicaEndSessionResponse) {
        ((UnicaEndSessionListener) this.presenter.view).onEndSession(unicaEndSessionResponse);
    }

    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onBeforeRequest() {
    }

    @Override
    public final void onResponseError(Object o) {
    }
}
