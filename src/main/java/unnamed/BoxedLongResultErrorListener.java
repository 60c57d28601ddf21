package unnamed;

import com.android.volley.VolleyError;

public final class BoxedLongResultErrorListener implements ErrorCallback2 {
  final TransferService2 outer;

  final BoxedLongResultCallback callback;

  public BoxedLongResultErrorListener(TransferService2 outer, BoxedLongResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // This is the error counterpart of BoxedLongResultSuccessListener: the waiting state ends
    // before forwarding the Volley error.
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
