package unnamed;

import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;

/**
 * callbacks for traffic fine payment execute operations that a request may need
 * 
 * {@model ExecuteTrafficFinePaymentResponse}
 */
public interface TrafficFinePaymentExecuteCallback extends RequestListener {

    /**
     * Called with the response of an executed traffic fine payment.
     */
    void onTrafficFinePaymentExecuted(ExecuteTrafficFinePaymentResponse model);

}
