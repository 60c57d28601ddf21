package unnamed;

import com.dorvevel.networking.model.response.payment.ExecuteBillOrderEntryResponse;

/**
 * callbacks for bill order entry operations that a request may need
 * 
 * {@model ExecuteBillOrderEntryResponse}
 */
public interface BillOrderEntryCallback extends RequestListener {

    /**
     * Called with the response of a bill order entry.
     */
    void onBillOrderEntered(ExecuteBillOrderEntryResponse model);

}
