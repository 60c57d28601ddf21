/*
 * Error handler for the reminder bill info request. onAfterRequest runs first, then
 * onResponseError receives the Volley error exactly as it arrived.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ReminderBillInfoErrorCallback implements RequestErrorListener {
    BillRepository repository;
    ReminderBillInfoCallback listener;

    public ReminderBillInfoErrorCallback(BillRepository repository, ReminderBillInfoCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError){
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
