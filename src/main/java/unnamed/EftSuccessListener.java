/*
 * Success handler for EFT-to-IBAN execution. It passes on the whole inner response, not a single
 * field.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

final class EftSuccessListener extends JsonResponseHandler {
  final RegularTransferApi outer;

  final EftToIbanResultCallback callback;

  EftSuccessListener(RegularTransferApi outer, EftToIbanResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    CompositionResponse compositionCompositionResponse = (CompositionResponse)serviceResponse;
    // Runs before the cast on the next line, so the request phase ends even if the payload has
    // another type.
    this.callback.onAfterRequest();
    this.callback.onEftToIbanResult((ExecuteEftToIbanResponse)compositionCompositionResponse.getResponse());
  }
}
