/*
 * Error listener for SignalCallback. On failure it calls onAfterRequest before onResponseError,
 * with the error passed unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class SignalFailureListener implements RequestErrorListener {
  final OperationService outer;

  final SignalCallback callback;

  public SignalFailureListener(OperationService outer, SignalCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
