/*
 * Error listener for BoxedLongValueCallback. On a Volley failure it ends the request phase on the
 * callback first, then forwards the error unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class BoxedLongValueErrorListener implements RequestErrorListener {
  final RegularTransferApi outer;

  final BoxedLongValueCallback callback;

  public BoxedLongValueErrorListener(RegularTransferApi outer, BoxedLongValueCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
