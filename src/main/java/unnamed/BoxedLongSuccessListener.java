/*
 * Success handler that unwraps a composite response holding an EFT-to-IBAN confirmation and passes
 * only its transaction id to the callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;

public final class BoxedLongSuccessListener extends JsonResponseHandler {
  final RegularTransferApi outer;

  final BoxedLongCallback callback;

  public BoxedLongSuccessListener(RegularTransferApi outer, BoxedLongCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    CompositionResponse compositionCompositionResponse = (CompositionResponse)serviceResponse;
    // Ends the request phase before the payload is cast, so a waiting dialog closes even if that
    // cast throws.
    this.callback.onAfterRequest();
    Long transactionId = ((ConfirmEftToIbanResponse)compositionCompositionResponse.getResponse()).getTransactionId();
    this.callback.onBoxedLong(transactionId);
  }
}
