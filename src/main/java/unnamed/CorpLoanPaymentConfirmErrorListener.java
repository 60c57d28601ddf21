/*
 * Relays a failed CorpLoan payment confirmation to its CorpLoanPaymentConfirmCallback:
 * onAfterRequest runs first, then onResponseError gets the VolleyError unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class CorpLoanPaymentConfirmErrorListener implements RequestErrorListener {
    final CorpLoanService service;
    final CorpLoanPaymentConfirmCallback callback;

    public CorpLoanPaymentConfirmErrorListener(CorpLoanService service, CorpLoanPaymentConfirmCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
