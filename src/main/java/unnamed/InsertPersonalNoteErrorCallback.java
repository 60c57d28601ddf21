/*
 * Error listener typed on the same CompletionCallback as CompletionResponseHandler: on a Volley
 * error it calls onAfterRequest first, then onResponseError with the unchanged error object.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class InsertPersonalNoteErrorCallback implements RequestErrorListener {
  final ReminderService.CompletionCallback callback;
  final ReminderService service;
  
  public InsertPersonalNoteErrorCallback(ReminderService service, ReminderService.CompletionCallback callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    callback.onAfterRequest();
    callback.onResponseError(error);
  }
}
