/*
 * Volley error listener for a done request, the failure side of DoneResponseHandler:
 * onAfterRequest runs first, then the VolleyError goes unchanged to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class DoneErrorListener implements RequestErrorListener {
  final ReminderService.DoneCallback callback;
  final ReminderService service;
  
  public DoneErrorListener(ReminderService service, ReminderService.DoneCallback callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    callback.onAfterRequest();
    callback.onResponseError(error);
  }
}
