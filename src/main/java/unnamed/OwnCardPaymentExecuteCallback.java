/*
 * Adds to RequestListener one call for the own-card payment execute result, which uses the same
 * response type as the confirm step.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;

public interface OwnCardPaymentExecuteCallback extends RequestListener {

    void onOwnCardPaymentExecuted(CardPaymentMineConfirmExecuteResponse cardPaymentMineConfirmExecuteResponse);
}
