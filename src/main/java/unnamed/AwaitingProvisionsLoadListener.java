package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;

/**
 * Awaiting-provisions listener. It stores the response on the presenter, then shows it.
 */
public final class AwaitingProvisionsLoadListener implements AwaitingProvisionsCallback {
    final CardTransactionsPresenter presenter;

    public AwaitingProvisionsLoadListener(CardTransactionsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onAwaitingProvisions(GetAwaitingProvisionsResponse response) {
        this.presenter.awaitingProvisions = response;
        // The presenter's view must implement AwaitingProvisionsView, or this cast throws
        // ClassCastException before anything is shown.
        AwaitingProvisionsView view = (AwaitingProvisionsView) this.presenter.view;
        view.showAwaitingProvisions(this.presenter.awaitingProvisions);
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        this.presenter.handleError((VolleyError) error);
    }
}
