/*
 * Callback that receives the reply to executing a money order from a credit card to an IBAN.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.ExecuteMoneyOrderFromCreditCardToIbanResponse;

public interface ExecuteMoneyOrderListener extends RequestListener {

    void onResponse(ExecuteMoneyOrderFromCreditCardToIbanResponse response);

}
