/*
 * Extends BaseView with one call that shows the own-card execute result, using the response type
 * shared with the confirm step.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;

public interface OwnCardPaymentExecuteView extends BaseView {

    void showOwnCardPaymentExecuted(CardPaymentMineConfirmExecuteResponse cardPaymentMineConfirmExecuteResponse);
}
