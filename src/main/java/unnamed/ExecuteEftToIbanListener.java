/*
 * Callback that receives the reply to executing an EFT from a credit card to an IBAN.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.ExecuteEftFromCreditCardToIbanResponse;

public interface ExecuteEftToIbanListener extends RequestListener {

    void onResponse(ExecuteEftFromCreditCardToIbanResponse response);

}
