/*
 * Success side of the load pair: the result is cast to CompositionResponse, so a result of another
 * type throws before any callback runs; then onAfterRequest closes the request and onLoaded, which
 * carries no data, reports it.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class LoadResponseHandler extends JsonResponseHandler {
  final ReminderService.LoadCallback callback;
  final ReminderService service;
  
  public LoadResponseHandler(ReminderService service, ReminderService.LoadCallback callback) {
    super();
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object result) {
    CompositionResponse response = (CompositionResponse)result;
    callback.onAfterRequest();
    response.getResponse();
    callback.onLoaded();
  }
}
