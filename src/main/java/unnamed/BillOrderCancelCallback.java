package unnamed;

import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

/**
 * callbacks for bill order cancellation operations that a request may need
 * 
 * {@model ExecuteBillOrderCancelResponse}
 */
public interface BillOrderCancelCallback extends RequestListener {

    /**
     * Called with the response of a bill order cancellation.
     */
    void onBillOrderCancelled(ExecuteBillOrderCancelResponse model);

}
