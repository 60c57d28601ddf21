package unnamed;

import com.dorvevel.networking.model.response.payment.ExecuteBillPaymentResponse;

/**
 * callbacks for bill payment operations that a request may need
 * 
 * {@model ExecuteBillPaymentResponse}
 */
public interface BillPaymentExecuteCallback extends RequestListener {

    /**
     * Called with the response of an executed bill payment.
     */
    void onBillPaymentExecuted(ExecuteBillPaymentResponse model);

}
