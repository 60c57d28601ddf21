package unnamed;

import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;

/**
 * callbacks for motorized vehicle tax (mtv) payment confirmation operations
 * that a request may need
 * 
 * {@model ConfirmMtvPaymentResponse}
 */
public interface MtvPaymentConfirmCallback extends RequestListener {

    /**
     * Called with the response confirming an mtv payment.
     */
    void onMtvPaymentConfirmed(ConfirmMtvPaymentResponse model);

}
