/*
 * Package-private error listener for EFT-to-IBAN execution. It ends the request phase on the
 * callback and then passes the Volley error on.
 */
package unnamed;

import com.android.volley.VolleyError;

final class EftErrorListener implements RequestErrorListener {
  final RegularTransferApi outer;

  final EftToIbanResultCallback callback;

  EftErrorListener(RegularTransferApi outer, EftToIbanResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
