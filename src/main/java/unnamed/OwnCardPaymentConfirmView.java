/*
 * Extends BaseView with one call that shows the own-card payment confirm response, a type shared
 * with the execute step.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;

public interface OwnCardPaymentConfirmView extends BaseView {

    void showOwnCardPaymentConfirm(CardPaymentMineConfirmExecuteResponse cardPaymentMineConfirmExecuteResponse);
}
