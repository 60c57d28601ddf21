/*
 * Success handler for the reminder bill info request. It unwraps the reminder payload, ends the
 * request, then delivers the payload. A null reply throws NullPointerException at getResponse
 * before the listener is called.
 */
package unnamed;

import com.dorvevel.networking.model.request.bill_minder.GetReminderBillInfoResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ReminderBillInfoSuccessCallback extends JsonResponseHandler {
    BillRepository repository;
    ReminderBillInfoCallback listener;

    public ReminderBillInfoSuccessCallback(BillRepository repository, ReminderBillInfoCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse response = (CompositionResponse)object;
        GetReminderBillInfoResponse response2 = (GetReminderBillInfoResponse)response.getResponse();
        this.listener.onAfterRequest();
        this.listener.onReminderBillInfo(response2);
    }

}
