/*
 * Error listener for BoxedLongResultCallback. On each Volley failure it calls onAfterRequest first
 * and then passes the unchanged error to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BoxedLongResultErrorListener implements RequestErrorListener {
  final RegularTransferApi outer;

  final BoxedLongResultCallback callback;

  public BoxedLongResultErrorListener(RegularTransferApi outer, BoxedLongResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
