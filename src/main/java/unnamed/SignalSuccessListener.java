/*
 * Success handler for signal requests. It discards the response and only calls onAfterRequest on
 * the held callback.
 */
package unnamed;

public final class SignalSuccessListener extends JsonResponseHandler {
  final OperationService outer;

  final SignalCallback callback;

  public SignalSuccessListener(OperationService outer, SignalCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    this.callback.onAfterRequest();
  }
}
