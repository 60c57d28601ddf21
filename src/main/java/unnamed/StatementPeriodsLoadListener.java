package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetCardStatementActivitiesResponse;

/**
 * Statement-periods listener. It stores the periods on the presenter before showing them. Activity
 * results are ignored.
 */
public final class StatementPeriodsLoadListener implements StatementCallback {
    final CardTransactionsPresenter presenter;

    public StatementPeriodsLoadListener(CardTransactionsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onStatementPeriods(GetAvailableStatementPeriodsResponse response) {
        this.presenter.availableStatementPeriods = response;
        // The presenter's view must implement StatementView, or this cast throws
        // ClassCastException.
        StatementView view = (StatementView) this.presenter.view;
        view.showStatementPeriods(response);
    }

    @Override
    public final void onStatementActivities(GetCardStatementActivitiesResponse response) {}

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
        // Errors must be VolleyError instances, or the cast throws.
        this.presenter.handleError((VolleyError) error);
    }
}
