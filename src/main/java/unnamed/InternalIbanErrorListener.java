package unnamed;

import com.android.volley.VolleyError;

final class InternalIbanErrorListener implements ErrorCallback2 {
  final TransferService2 outer;

  final InternalIbanTransferResultCallback callback;

  InternalIbanErrorListener(TransferService2 outer, InternalIbanTransferResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // The waiting state ends before the error is forwarded, matching the order used on the success
    // path.
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
