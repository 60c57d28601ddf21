/*
 * Pulls the Receipt out of an ExecuteCorpLoanPaymentResponse and delivers it to onReceipt after
 * onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.ExecuteCorpLoanPaymentResponse;

public final class ReceiptHandler extends JsonResponseHandler {
    final CorpLoanService service;
    final ReceiptCallback callback;

    public ReceiptHandler(CorpLoanService service, ReceiptCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        this.callback.onAfterRequest();
        // The inner response is cast and read after onAfterRequest, so a null or mismatched
        // response throws only once that call has run; the receipt itself is passed on unchecked.
        Receipt receipt = ((ExecuteCorpLoanPaymentResponse) compositionResponse.getResponse()).getReceipt();
        this.callback.onReceipt(receipt);
    }
}
