/*
 * Success handler for signal requests that ignores the response body. It only ends the request
 * phase on its callback.
 */
package unnamed;

public final class SignalResponseListener extends JsonResponseHandler {
  final OperationService outer;

  final SignalCallback callback;

  public SignalResponseListener(OperationService outer, SignalCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    this.callback.onAfterRequest();
  }
}
