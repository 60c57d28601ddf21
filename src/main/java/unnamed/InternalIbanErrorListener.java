/*
 * Package-private error listener for internal IBAN transfers. Each Volley failure ends the request
 * phase on the callback and then passes on the error unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

final class InternalIbanErrorListener implements RequestErrorListener {
  final RegularTransferApi outer;

  final InternalIbanTransferResultCallback callback;

  InternalIbanErrorListener(RegularTransferApi outer, InternalIbanTransferResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
