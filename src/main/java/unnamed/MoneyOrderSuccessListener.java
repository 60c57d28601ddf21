/*
 * Package-private success handler for money-order-to-account execution. It unwraps the composite
 * reply and passes on the whole inner execute response.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

final class MoneyOrderSuccessListener extends JsonResponseHandler {
  final RegularTransferApi outer;

  final MoneyOrderToAccountResultCallback callback;

  MoneyOrderSuccessListener(RegularTransferApi outer, MoneyOrderToAccountResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    CompositionResponse compositionCompositionResponse = (CompositionResponse)serviceResponse;
    // Ordered before the cast, so a waiting state clears even if the payload cast throws.
    this.callback.onAfterRequest();
    this.callback.onMoneyOrderToAccountResult((ExecuteMoneyOrderToAccountResponse)compositionCompositionResponse.getResponse());
  }
}
