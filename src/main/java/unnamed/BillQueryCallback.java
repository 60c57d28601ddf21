package unnamed;

import com.dorvevel.networking.model.response.payment.GetBillListResponse;

/**
 * callbacks for bill list request operations that a request may need
 * 
 * {@model GetBillListResponse}
 */
public interface BillQueryCallback extends RequestListener {

    /**
     * Callback for bill list
     * 
     * @param model
     */
    void onBillList(GetBillListResponse model);

}
