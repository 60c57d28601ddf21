package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetCardStatementActivitiesResponse;

import java.util.ArrayList;

/**
 * Statement-activities listener. Period results are ignored, so a period response changes nothing.
 */
public final class StatementActivitiesLoadListener implements StatementCallback {
    final CardTransactionsPresenter presenter;

    public StatementActivitiesLoadListener(CardTransactionsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onStatementPeriods(GetAvailableStatementPeriodsResponse response) {
    }

    @Override
    public final void onStatementActivities(GetCardStatementActivitiesResponse response) {
        // This empty list is overwritten on the next line, so the stored value is exactly the list
        // held by the response.
        this.presenter.cardStatementActivities = new ArrayList<>();
        this.presenter.cardStatementActivities = response.getCardStatementActivities();
        // The presenter's view must implement StatementView, or this cast throws
        // ClassCastException.
        StatementView view = (StatementView) this.presenter.view;
        view.showStatementActivities(this.presenter.cardStatementActivities);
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
