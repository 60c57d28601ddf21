/*
 * Extends BaseView with one call that shows the card payment balance response.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.CardPaymentBalanceResponse;

public interface CardPaymentBalanceView extends BaseView {

    void showCardPaymentBalance(CardPaymentBalanceResponse cardPaymentBalanceResponse);
}
