/*
 * Volley error listener for a delete request, the failure side of DeleteResponseHandler: it ends
 * the request through onAfterRequest first, then passes the VolleyError unchanged to
 * onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class DeleteErrorListener implements RequestErrorListener {
  final ReminderService.DeleteCallback callback;
  final ReminderService service;
  
  public DeleteErrorListener(ReminderService service, ReminderService.DeleteCallback callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    callback.onAfterRequest();
    callback.onResponseError(error);
  }
}
