/*
 * Receives statement-period results for a CardStatementPresenter. Available periods go to its
 * view, statement activities are ignored, and errors go to the presenter's handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetCardStatementActivitiesResponse;

public final class CardSpendingCallback implements StatementCallback {
    final CardStatementPresenter presenter;

    public CardSpendingCallback(CardStatementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStatementPeriods(GetAvailableStatementPeriodsResponse getAvailableStatementPeriodsResponse) {
        presenter.view.onStatementPeriodsLoaded(getAvailableStatementPeriodsResponse);
    }

    /**
     * Activities arriving here are dropped, so a caller that needs them has to use a different
     * StatementCallback.
     */
    @Override
    public final void onStatementActivities(GetCardStatementActivitiesResponse getCardStatementActivitiesResponse) {
        //Nothing to implement
    }

    @Override
    public final void onBeforeRequest() {
        //Nothing to implement
    }

    @Override
    public final void onAfterRequest() {
        //Nothing to implement
    }

    @Override
    public final void onResponseError(Object volleyError) {
        // The cast assumes the error object is a VolleyError; any other type throws
        // ClassCastException.
        presenter.handleError((VolleyError) volleyError);
    }
}
