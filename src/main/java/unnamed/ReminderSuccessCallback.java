package unnamed;

/**
 * The answer listener of a reminder update: calls onAfterRequest, then finishWithResult.
 */
public final class ReminderSuccessCallback extends JsonResponseHandler {
  final ReminderService.ReminderDetailView callback;
  final ReminderService service;

  public ReminderSuccessCallback(ReminderService service, ReminderService.ReminderDetailView callback) {
    super();
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object result) {
    callback.onAfterRequest();
    callback.finishWithResult();
  }
}
