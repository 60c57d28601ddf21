package unnamed;

import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

/**
 * callbacks for bill order existence request operations that a request may need
 * 
 * {@model GetBillOrderExistsResponse}
 */
public interface BillOrderExistsCallback extends RequestListener {

    /**
     * Callback for bill order existence
     */
    void onBillOrderExists(GetBillOrderExistsResponse model);

}
