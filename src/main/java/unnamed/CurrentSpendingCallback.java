/*
 * Adds to RequestListener one call that receives the current spending response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetCurrentSpendingResponse;

public interface CurrentSpendingCallback extends RequestListener {

    void onCurrentSpending(GetCurrentSpendingResponse currentSpendingResponse);
}
