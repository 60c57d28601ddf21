package unnamed;

import com.dorvevel.networking.model.response.payment.GetRegularPaymentOrderListResponse;

/**
 * callbacks for regular payment order list request operations that a request
 * may need
 * 
 * {@model GetRegularPaymentOrderListResponse}
 */
public interface RegularPaymentOrderListCallback extends RequestListener {

    /**
     * Called with the response model of the regular payment order list.
     */
    void onRegularPaymentOrders(GetRegularPaymentOrderListResponse model);

}
