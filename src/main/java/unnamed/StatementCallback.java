/*
 * Adds to RequestListener two calls: one receives the available statement periods and the other
 * the card statement activities response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;
import com.dorvevel.networking.model.response.card.GetCardStatementActivitiesResponse;

public interface StatementCallback extends RequestListener {

    void onStatementPeriods(GetAvailableStatementPeriodsResponse getAvailableStatementPeriodsResponse);

    void onStatementActivities(GetCardStatementActivitiesResponse getCardStatementActivitiesResponse);
}
