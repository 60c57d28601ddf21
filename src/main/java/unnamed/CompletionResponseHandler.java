/*
 * Success handler for a CompletionCallback: it ignores the result and calls onAfterRequest before
 * onCompleted, so the request's closing step runs before the outcome is reported.
 */
package unnamed;

public final class CompletionResponseHandler extends JsonResponseHandler {
  final ReminderService.CompletionCallback callback;
  final ReminderService service;
  
  public CompletionResponseHandler(ReminderService service, ReminderService.CompletionCallback callback) {
    super();
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object result) {
    callback.onAfterRequest();
    callback.onCompleted();
  }
}
