/*
 * TransactionCallback subtype that receives the execute result for an EFT to credit card, wrapped
 * in a generic CompositionResponse.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;

public interface EftCreditCardExecuteCallback extends TransactionCallback {

  void onEftCreditCardExecuted(CompositionResponse<ExecuteEftToCreditCardResponse> compositionResponse);
}
