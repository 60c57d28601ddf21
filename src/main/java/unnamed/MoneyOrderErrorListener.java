/*
 * Package-private error listener for money-order-to-account transfers. On each Volley failure it
 * ends the request phase first, then forwards the error unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

final class MoneyOrderErrorListener implements RequestErrorListener {
  final RegularTransferApi outer;

  final MoneyOrderToAccountResultCallback callback;

  MoneyOrderErrorListener(RegularTransferApi outer, MoneyOrderToAccountResultCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
