/*
 * Volley error listener for the loan summary request: it ends the waiting phase first and then
 * passes the VolleyError to the LoanSummaryCallback's onResponseError, the same order
 * CorporateCreditService uses.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class LoanListFailureHandler
        implements RequestErrorListener {
    final CorporateCreditService service;
    final CorporateCreditService.LoanSummaryCallback callback;

    public LoanListFailureHandler(CorporateCreditService corporateCreditService, CorporateCreditService.LoanSummaryCallback loanSummaryCallback) {
        this.service = corporateCreditService;
        this.callback = loanSummaryCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
