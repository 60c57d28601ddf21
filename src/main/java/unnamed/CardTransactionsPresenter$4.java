package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetFutureSpendingActivitiesResponse;

/**
 * Future-spending listener. It stores the response and shows it through the FutureSpendingListener
 * view.
 */
public final class CardTransactionsPresenter$4 implements FutureSpendingCallback {
    final CardTransactionsPresenter this$0;

    public CardTransactionsPresenter$4(CardTransactionsPresenter presenter) {
        super();
        this.this$0 = presenter;
    }

    @Override
    public final void onFutureSpending(GetFutureSpendingActivitiesResponse activities) {
        this.this$0.futureSpendingActivities = activities;
        // The snapshot holds the same object reference, not a copy, so any change to the response
        // shows through both fields.
        this.this$0.futureSpendingSnapshot = this.this$0.futureSpendingActivities;
        // The presenter's view must implement FutureSpendingListener, or this cast throws.
        FutureSpendingListener listener = (FutureSpendingListener) this.this$0.view;
        listener.showFutureSpending(this.this$0.futureSpendingActivities);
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
