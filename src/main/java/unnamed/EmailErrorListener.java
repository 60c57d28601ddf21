package unnamed;

import com.android.volley.VolleyError;

public final class EmailErrorListener implements ErrorCallback2 {
  final TransferService2 outer;

  final EmailCallback callback;

  public EmailErrorListener(TransferService2 outer, EmailCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // The waiting state ends, then the Volley error reaches the callback unchanged.
    this.callback.onAfterRequest();
    this.callback.onResponseError(error);
  }
}
