/*
 * Error listener for EmailCallback. Each Volley failure ends the request phase on the callback,
 * then forwards the same error.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class EmailErrorListener implements RequestErrorListener {
  final RegularTransferApi outer;

  final EmailCallback callback;

  public EmailErrorListener(RegularTransferApi outer, EmailCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
