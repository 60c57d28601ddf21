package unnamed;

import com.dorvevel.networking.model.request.bill_minder.GetReminderBillInfoResponse;

/**
 * callbacks for reminder bill info request operations that a request may need
 * 
 * {@model GetReminderBillInfoResponse}
 */
public interface ReminderBillInfoCallback extends RequestListener {

    /**
     * This response type is imported from the request bill_minder package.
     */
    void onReminderBillInfo(GetReminderBillInfoResponse model);

}
