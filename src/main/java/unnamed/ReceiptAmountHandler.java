/*
 * Reads the receipt, payment amount and partial-payment flag from an ExecuteLoanPaymentResponse
 * and passes all three to onReceiptWithAmount after onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.loan.ExecuteLoanPaymentResponse;

public final class ReceiptAmountHandler extends JsonResponseHandler {
    final CorpLoanService service;
    final ReceiptAmountCallback callback;

    public ReceiptAmountHandler(CorpLoanService service, ReceiptAmountCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        // Runs before the inner cast, so it has happened even when the cast or a getter then
        // throws.
        this.callback.onAfterRequest();
        // A null inner response throws on the first getter below; values read from a non-null one,
        // the Boolean flag included, are passed on without null checks, so the callback may
        // receive null.
        ExecuteLoanPaymentResponse executeLoanPaymentResponse = (ExecuteLoanPaymentResponse) compositionResponse.getResponse();
        Receipt receipt = executeLoanPaymentResponse.getReceipt();
        Amount paymentAmount = executeLoanPaymentResponse.getPaymentAmount();
        Boolean isPartialLoanPayment = executeLoanPaymentResponse.getIsPartialLoanPayment();
        this.callback.onReceiptWithAmount(receipt, paymentAmount, isPartialLoanPayment);
    }
}
