/*
 * Callback that receives the reply to confirming a money order from a credit card to an IBAN.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.ConfirmMoneyOrderFromCreditCardToIbanResponse;

public interface ConfirmMoneyOrderListener extends RequestListener {

    void onResponse(ConfirmMoneyOrderFromCreditCardToIbanResponse response);

}
