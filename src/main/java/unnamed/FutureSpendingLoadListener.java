package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetFutureSpendingActivitiesResponse;

/**
 * Future-spending listener. It stores the response and shows it through the FutureSpendingListener
 * view.
 */
public final class FutureSpendingLoadListener implements FutureSpendingCallback {
    final CardTransactionsPresenter presenter;

    public FutureSpendingLoadListener(CardTransactionsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onFutureSpending(GetFutureSpendingActivitiesResponse activities) {
        this.presenter.futureSpendingActivities = activities;
        // The snapshot holds the same object reference, not a copy, so any change to the response
        // shows through both fields.
        this.presenter.futureSpendingSnapshot = this.presenter.futureSpendingActivities;
        // The presenter's view must implement FutureSpendingListener, or this cast throws.
        FutureSpendingListener listener = (FutureSpendingListener) this.presenter.view;
        listener.showFutureSpending(this.presenter.futureSpendingActivities);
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
