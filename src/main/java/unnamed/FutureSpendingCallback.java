/*
 * Adds to RequestListener one call that receives the future spending activities response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetFutureSpendingActivitiesResponse;

public interface FutureSpendingCallback extends RequestListener {

    void onFutureSpending(GetFutureSpendingActivitiesResponse getFutureSpendingActivitiesResponse);
}
