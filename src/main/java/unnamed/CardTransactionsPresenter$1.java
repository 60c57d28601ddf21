package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetCardStatementActivitiesResponse;

/**
 * Statement-periods listener. It stores the periods on the presenter before showing them. Activity
 * results are ignored.
 */
public final class CardTransactionsPresenter$1 implements StatementCallback {
    final CardTransactionsPresenter this$0;

    public CardTransactionsPresenter$1(CardTransactionsPresenter presenter) {
        super();
        this.this$0 = presenter;
    }

    @Override
    public final void onStatementPeriods(GetAvailableStatementPeriodsResponse response) {
        this.this$0.availableStatementPeriods = response;
        // The presenter's view must implement StatementView, or this cast throws
        // ClassCastException.
        StatementView view = (StatementView) this.this$0.view;
        view.showStatementPeriods(response);
    }

    @Override
    public final void onStatementActivities(GetCardStatementActivitiesResponse response) {}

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
        // Errors must be VolleyError instances, or the cast throws.
        this.this$0.handleError((VolleyError) error);
    }
}
