/*
 * Package-private success handler for internal IBAN transfer execution. It passes the whole inner
 * execute response to the callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;

final class InternalIbanSuccessListener extends JsonResponseHandler {
  final RegularTransferApi outer;

  final InternalIbanTransferResultCallback callback;

  InternalIbanSuccessListener(RegularTransferApi outer, InternalIbanTransferResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    CompositionResponse compositionCompositionResponse = (CompositionResponse)serviceResponse;
    // Called before the cast below, so the request phase ends even when the payload is of another
    // type.
    this.callback.onAfterRequest();
    this.callback.onInternalIbanTransferResult((ExecuteInternalMoneyTransferToIbanResponse)compositionCompositionResponse.getResponse());
  }
}
