/*
 * Error listener for SignalCallback. Each Volley failure ends the request phase on the callback,
 * then forwards the same error object.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class SignalErrorListener implements RequestErrorListener {
  final OperationService outer;

  final SignalCallback callback;

  public SignalErrorListener(OperationService outer, SignalCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
