/*
 * Standalone interface, extending neither BaseView nor RequestListener, with one call that shows
 * future spending activities.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetFutureSpendingActivitiesResponse;

public interface FutureSpendingListener {

    void showFutureSpending(GetFutureSpendingActivitiesResponse getFutureSpendingActivitiesResponse);

}
