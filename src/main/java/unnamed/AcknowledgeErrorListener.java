/*
 * Volley error listener for acknowledgement requests that reports a failed request to its
 * AcknowledgeCallback.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class AcknowledgeErrorListener implements RequestErrorListener {
  final OperationService outer;

  final AcknowledgeCallback callback;

  public AcknowledgeErrorListener(OperationService outer, AcknowledgeCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // Runs before onResponseError, so a waiting dialog closes before the error is handled.
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
