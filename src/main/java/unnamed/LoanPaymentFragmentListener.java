/*
 * Host-activity callbacks: the summary page starts a payment through payPlan or payInstallment,
 * and the confirm page completes it through confirmInstallment or confirmInstallmentDirect.
 */
package unnamed;

import com.dorvevel.networking.model.bkr.PaymentPlan;
import com.dorvevel.networking.model.common.Account;

public interface LoanPaymentFragmentListener {
    public void payPlan(Account senderAccount, PaymentPlan paymentPlan, String referenceNumber);

    public void payInstallment(Account senderAccount, int installmentNo, String referenceNumber);

    public void confirmInstallment(int paymentIndex);

    public void confirmInstallmentDirect(int paymentIndex);
}
