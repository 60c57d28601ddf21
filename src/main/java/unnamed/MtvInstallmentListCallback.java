package unnamed;

import com.dorvevel.networking.model.response.payment.GetMtvInstallmentListResponse;

/**
 * callbacks for mtv installment list request operations that a request may need
 * 
 * {@model GetMtvInstallmentListResponse}
 */
public interface MtvInstallmentListCallback extends RequestListener {

    /**
     * Called with the mtv installment list response model.
     */
    void onMtvInstallments(GetMtvInstallmentListResponse model);

}
