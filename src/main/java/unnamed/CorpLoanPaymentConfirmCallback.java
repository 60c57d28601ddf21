package unnamed;

import com.dorvevel.networking.model.response.corp_loan.ConfirmCorpLoanPaymentResponse;

/**
 * callbacks for corporate loan payment confirmation operations that a request
 * may need
 * 
 * {@model ConfirmCorpLoanPaymentResponse}
 */
public interface CorpLoanPaymentConfirmCallback extends RequestListener {

    /**
     * Receives the reference code as a separate argument alongside the confirmation response.
     */
    void onCorpLoanPaymentConfirmed(ConfirmCorpLoanPaymentResponse model, String referenceCode);

}
