/*
 * Callback that receives the reply to executing an EFT from one credit card to another credit
 * card.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.ExecuteEftFromCreditCardToCreditCardResponse;

public interface ExecuteEftToCardListener extends RequestListener {

    void onResponse(ExecuteEftFromCreditCardToCreditCardResponse response);

}
