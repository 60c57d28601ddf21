package unnamed;

import com.dorvevel.networking.model.response.payment.ExecuteMtvPaymentResponse;

/**
 * callbacks for motorized vehicle tax (mtv) payment execute operations that a
 * request may need
 * 
 * {@model ExecuteMtvPaymentResponse}
 */
public interface MtvPaymentExecuteCallback extends RequestListener {

    /**
     * Called with the response of an executed mtv payment.
     */
    void onMtvPaymentExecuted(ExecuteMtvPaymentResponse model);

}
