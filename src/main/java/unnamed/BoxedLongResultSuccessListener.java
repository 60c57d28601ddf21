/*
 * Success handler that unwraps a composite response holding a money-order-to-account confirmation
 * and delivers only its transaction id to the callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmMoneyOrderToAccountResponse;

public final class BoxedLongResultSuccessListener extends JsonResponseHandler {
  final RegularTransferApi outer;

  final BoxedLongResultCallback callback;

  public BoxedLongResultSuccessListener(RegularTransferApi outer, BoxedLongResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    // The reply must be a CompositionResponse, or this cast throws ClassCastException.
    CompositionResponse compositionCompositionResponse = (CompositionResponse)serviceResponse;
    // Called before the payload is read, so the request phase ends even if the inner cast throws.
    this.callback.onAfterRequest();
    Long transactionId = ((ConfirmMoneyOrderToAccountResponse)compositionCompositionResponse.getResponse()).getTransactionId();
    this.callback.onBoxedLongResult(transactionId);
  }
}
