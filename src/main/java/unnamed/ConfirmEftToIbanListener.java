/*
 * Callback that receives the reply to confirming an EFT from a credit card to an IBAN.
 */
package unnamed;

import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToIbanResponse;

public interface ConfirmEftToIbanListener extends RequestListener {

    void onResponse(ConfirmEftFromCreditCardToIbanResponse response);

}
