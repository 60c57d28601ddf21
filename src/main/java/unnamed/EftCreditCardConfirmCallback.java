/*
 * TransactionCallback subtype that receives the confirm response for an EFT to credit card.
 */
package unnamed;

import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;

public interface EftCreditCardConfirmCallback extends TransactionCallback {

  void onEftCreditCardConfirmed(ConfirmEftToCreditCardResponse confirmEftToCreditCardResponse);
}
