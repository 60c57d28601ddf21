package unnamed;

import com.dorvevel.networking.model.response.payment.ConfirmBillPaymentResponse;

/**
 * callbacks for bill confirmation operations that a request may need
 * 
 * {@model ConfirmBillPaymentResponse}
 */
public interface BillPaymentConfirmCallback extends RequestListener {

    /**
     * Called with the response confirming a bill payment.
     */
    void onBillPaymentConfirmed(ConfirmBillPaymentResponse model);

}
