/*
 * Success handler for acknowledgement requests that ignores the response body. It ends the request
 * phase on the callback and then signals the acknowledgement.
 */
package unnamed;

public final class AcknowledgeSuccessListener extends JsonResponseHandler {
  final OperationService outer;

  final AcknowledgeCallback callback;

  public AcknowledgeSuccessListener(OperationService outer, AcknowledgeCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    this.callback.onAfterRequest();
    this.callback.onAcknowledged();
  }
}
