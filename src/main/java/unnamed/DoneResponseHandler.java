/*
 * Success side of the done pair: the result is ignored, onAfterRequest closes the request, and
 * then onDone reports the outcome.
 */
package unnamed;

public final class DoneResponseHandler extends JsonResponseHandler {
  final ReminderService.DoneCallback callback;
  final ReminderService service;
  
  public DoneResponseHandler(ReminderService service, ReminderService.DoneCallback callback) {
    super();
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object result) {
    callback.onAfterRequest();
    callback.onDone();
  }
}
