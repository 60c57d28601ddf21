package unnamed;

import com.android.volley.VolleyError;

/**
 * The error listener of a reminder request: calls onAfterRequest, then passes the VolleyError
 * unchanged to onResponseError.
 */
public final class ReminderErrorCallback implements RequestErrorListener {
  final RequestListener callback;
  final ReminderService service;

  public ReminderErrorCallback(ReminderService service, RequestListener callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    callback.onAfterRequest();
    callback.onResponseError(error);
  }
}
