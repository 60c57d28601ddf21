/*
 * Response callback that hands its request listener to ResponseCallback and keeps the service and
 * acknowledgement callback, but does nothing with a successful response.
 */
package unnamed;

public final class AckResponseListener extends ResponseCallback {
  final OperationService outer;

  final AckCallback callback;

  public AckResponseListener(OperationService outer, RequestListener requestListener, AckCallback callback) {
    super(requestListener);
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object response) {
  }
}
