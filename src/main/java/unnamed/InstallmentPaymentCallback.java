/*
 * Receives the installment payment details for a request in a single call.
 */
package unnamed;

import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.OdemeFlag;
import com.dorvevel.networking.model.common.Amount;

/**
 * Callback for Bkr installment payment details.
 */
public interface InstallmentPaymentCallback extends RequestListener {

    /**
     * Twelve values arrive by position, seven of them Amount, so callers and implementers must
     * keep the declared order because the compiler cannot catch swapped Amount arguments.
     */
    void onInstallmentPaymentDetails(double interestRate, int numberOfInstallments, Amount paymentAmount, Amount paymentTaxAmount, InstallmentDetail installmentDetail, OdemeFlag odemeFlag, Amount equalInstallmentAmount, String requestReference, Amount fifthInstallment, Amount frequency, Amount totalRepayment, Amount totalPrincipal);

}
