/*
 * Success handler that ReminderService.requestLookup attaches for a lookup list. It unwraps the
 * CompositionResponse to a ListReminderLookupResponse; both casts happen before onAfterRequest, so
 * a result of another type throws before the callback hears anything. Otherwise the request is
 * closed and the unwrapped response goes to onLookupLoaded.
 */
package unnamed;

import com.dorvevel.networking.model.request.bill_minder.ListReminderLookupResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class LookupResponseHandler extends JsonResponseHandler {
  final ReminderService.LookupCallback callback;
  final ReminderService service;
  
  public LookupResponseHandler(ReminderService service, ReminderService.LookupCallback callback) {
    super();
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object result) {
    CompositionResponse response = (CompositionResponse)result;
    ListReminderLookupResponse lookupResponse = (ListReminderLookupResponse)response.getResponse();
    callback.onAfterRequest();
    callback.onLookupLoaded(lookupResponse);
  }
}
