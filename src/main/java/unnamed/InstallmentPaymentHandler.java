/*
 * Breaks a ConfirmLoanPaymentResponse into its individual values and passes them to
 * onInstallmentPaymentDetails in one call, after onAfterRequest. The handler keeps no state
 * between calls; each response is read getter by getter and forwarded as is.
 */
package unnamed;

import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.OdemeFlag;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.loan.ConfirmLoanPaymentResponse;

public final class InstallmentPaymentHandler extends JsonResponseHandler {
    final CorpLoanService service;
    final InstallmentPaymentCallback callback;

    public InstallmentPaymentHandler(CorpLoanService service, InstallmentPaymentCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        // Called before the response is read, so a failure in any later cast or getter still
        // leaves onAfterRequest done.
        this.callback.onAfterRequest();
        ConfirmLoanPaymentResponse confirmLoanPaymentResponse = (ConfirmLoanPaymentResponse) compositionResponse.getResponse();
        // The inner response must be non-null here; a null one throws on this first getter.
        double lateRate = confirmLoanPaymentResponse.getLateRate();
        int transactionId = confirmLoanPaymentResponse.getTransactionId();
        Amount overdrawnKMHExpense = confirmLoanPaymentResponse.getOverdrawnKMHExpense();
        Amount otherExpenses = confirmLoanPaymentResponse.getOtherExpenses();
        InstallmentDetail odemeDetay = confirmLoanPaymentResponse.getOdemeDetay();
        OdemeFlag odemeFlag = confirmLoanPaymentResponse.getOdemeFlag();
        String partialLoanPaymentConfirmMessage = confirmLoanPaymentResponse.getPartialLoanPaymentConfirmMessage();
        Amount odenebilenTutar = confirmLoanPaymentResponse.getOdenebilenTutar();
        Amount masraf = confirmLoanPaymentResponse.getMasraf();
        Amount installmentTotalTL = confirmLoanPaymentResponse.getInstallmentTotalTL();
        Amount totalTL = confirmLoanPaymentResponse.getTotalTL();
        // getInstallmentInfo must also return non-null, since its early payment fine is read
        // without a check.
        Amount earlyPaymentFine = confirmLoanPaymentResponse.getInstallmentInfo().getEarlyPaymentFine();
        // Argument order differs from read order: odenebilenTutar precedes
        // partialLoanPaymentConfirmMessage, so a change on either side must keep the callback's
        // parameter order in step.
        this.callback.onInstallmentPaymentDetails(lateRate, transactionId, overdrawnKMHExpense, otherExpenses, odemeDetay, odemeFlag, odenebilenTutar, partialLoanPaymentConfirmMessage, masraf, installmentTotalTL, totalTL, earlyPaymentFine);
    }
}
