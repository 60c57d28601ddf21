/*
 * Extends BaseView with a call for the available statement periods and one for the statement
 * activities.
 */
package unnamed;

import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;
import com.dorvevel.networking.model.response.card.GetAvailableStatementPeriodsResponse;

import java.util.List;

public interface StatementView extends BaseView {

    void showStatementPeriods(GetAvailableStatementPeriodsResponse availableStatementPeriods);

    /**
     * Unlike StatementCallback, activities arrive here as a list of models rather than the whole
     * response.
     */
    void showStatementActivities(List<CardStatementActivitiesModel> currentItems);
}
