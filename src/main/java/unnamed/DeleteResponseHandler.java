/*
 * Success side of the delete pair: the result is ignored, onAfterRequest closes the request, and
 * only then does onDeleted report the outcome.
 */
package unnamed;

public final class DeleteResponseHandler extends JsonResponseHandler {
  final ReminderService.DeleteCallback callback;
  final ReminderService service;
  
  public DeleteResponseHandler(ReminderService service, ReminderService.DeleteCallback callback) {
    super();
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object result) {
    callback.onAfterRequest();
    callback.onDeleted();
  }
}
