/*
 * Delivers a confirmed CorpLoan payment response to its callback together with the text captured
 * at construction.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.ConfirmCorpLoanPaymentResponse;

public final class CorpLoanPaymentConfirmHandler extends JsonResponseHandler {
    final CorpLoanService service;
    final CorpLoanPaymentConfirmCallback callback;
    /**
     * Fixed when the handler is built and passed back unchanged with the response, so the callback
     * receives the caller's value alongside the server's.
     */
    final String text;

    public CorpLoanPaymentConfirmHandler(CorpLoanService service, CorpLoanPaymentConfirmCallback callback, String text) {
        this.service = service;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        // onAfterRequest runs before the inner cast, so it has already been called even if that
        // cast throws.
        this.callback.onAfterRequest();
        ConfirmCorpLoanPaymentResponse confirmCorpLoanPaymentResponse = (ConfirmCorpLoanPaymentResponse) compositionResponse.getResponse();
        this.callback.onCorpLoanPaymentConfirmed(confirmCorpLoanPaymentResponse, this.text);
    }
}
