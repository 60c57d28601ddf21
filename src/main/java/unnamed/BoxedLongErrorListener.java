/*
 * Error listener for BoxedLongCallback. Each Volley failure first ends the request phase on the
 * callback, then forwards the same error object unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BoxedLongErrorListener implements RequestErrorListener {
  final RegularTransferApi outer;

  final BoxedLongCallback callback;

  public BoxedLongErrorListener(RegularTransferApi outer, BoxedLongCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
