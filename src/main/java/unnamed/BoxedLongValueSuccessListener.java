/*
 * Success handler for the internal-transfer-to-IBAN confirmation. It casts the reply to a
 * composite response, takes the inner confirmation and passes only its transaction id on.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;

public final class BoxedLongValueSuccessListener extends JsonResponseHandler {
  final RegularTransferApi outer;

  final BoxedLongValueCallback callback;

  public BoxedLongValueSuccessListener(RegularTransferApi outer, BoxedLongValueCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    CompositionResponse compositionCompositionResponse = (CompositionResponse)serviceResponse;
    // The request phase ends before the payload is read, so a waiting state is cleared even if the
    // inner cast fails.
    this.callback.onAfterRequest();
    Long transactionId = ((ConfirmInternalMoneyTransferToIbanResponse)compositionCompositionResponse.getResponse()).getTransactionId();
    this.callback.onBoxedLongValue(transactionId);
  }
}
