/*
 * Volley error listener for a load request, the failure side of LoadResponseHandler:
 * onAfterRequest runs first, then the VolleyError goes unchanged to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class LoadErrorListener implements RequestErrorListener {
  final ReminderService.LoadCallback callback;
  final ReminderService service;
  
  public LoadErrorListener(ReminderService service, ReminderService.LoadCallback callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    callback.onAfterRequest();
    callback.onResponseError(error);
  }
}
