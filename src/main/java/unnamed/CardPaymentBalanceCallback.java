/*
 * Adds to RequestListener one call that receives the card payment balance response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentBalanceResponse;

public interface CardPaymentBalanceCallback extends RequestListener {

    void onCardPaymentBalance(CardPaymentBalanceResponse cardPaymentBalanceResponse);
}
