/*
 * Volley error listener that ReminderService.requestLookup pairs with LookupResponseHandler:
 * onAfterRequest runs first, then the VolleyError goes unchanged to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class LookupErrorListener implements RequestErrorListener {
  final ReminderService.LookupCallback callback;
  final ReminderService service;
  
  public LookupErrorListener(ReminderService service, ReminderService.LookupCallback callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    callback.onAfterRequest();
    callback.onResponseError(error);
  }
}
