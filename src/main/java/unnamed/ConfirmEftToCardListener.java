/*
 * Callback that receives the reply to confirming an EFT from one credit card to another credit
 * card.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToCreditCardResponse;

public interface ConfirmEftToCardListener extends RequestListener {

    void onResponse(ConfirmEftFromCreditCardToCreditCardResponse response);

}
