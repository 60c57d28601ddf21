package unnamed;

import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;

/**
 * callbacks for traffic fine payment confirmation operations that a request may
 * need
 * 
 * {@model ConfirmTrafficFinePaymentResponse}
 */
public interface TrafficFinePaymentConfirmCallback extends RequestListener {

    /**
     * Called with the response confirming a traffic fine payment.
     */
    void onTrafficFinePaymentConfirmed(ConfirmTrafficFinePaymentResponse model);

}
