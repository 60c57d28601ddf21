package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetAwaitingProvisionsResponse;

/**
 * Awaiting-provisions listener. It stores the response on the presenter, then shows it.
 */
public final class CardTransactionsPresenter$5 implements AwaitingProvisionsCallback {
    final CardTransactionsPresenter this$0;

    public CardTransactionsPresenter$5(CardTransactionsPresenter presenter) {
        super();
        this.this$0 = presenter;
    }

    @Override
    public final void onAwaitingProvisions(GetAwaitingProvisionsResponse response) {
        this.this$0.awaitingProvisions = response;
        // The presenter's view must implement AwaitingProvisionsView, or this cast throws
        // ClassCastException before anything is shown.
        AwaitingProvisionsView view = (AwaitingProvisionsView) this.this$0.view;
        view.showAwaitingProvisions(this.this$0.awaitingProvisions);
    }

    @Override
    public final void onBeforeRequest() {
        this.this$0.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.this$0.view.dismissWaitingDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        this.this$0.handleError((VolleyError) error);
    }
}
