/*
 * Extends BaseView with one call that shows the current spending response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.GetCurrentSpendingResponse;

public interface CurrentSpendingView extends BaseView {

    void showCurrentSpending(GetCurrentSpendingResponse currentSpendingResponse);
}
