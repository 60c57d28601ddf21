/*
 * Success handler for the loan list request: it unwraps the CompositionResponse into a
 * GetLoanListResponse and delivers its loan summary list to the LoanSummaryCallback.
 */
package unnamed;

import com.dorvevel.networking.model.common.LoanSummary;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

import java.util.List;

public final class LoanListSuccessHandler
        extends JsonResponseHandler {
    final CorporateCreditService service;
    final CorporateCreditService.LoanSummaryCallback callback;

    public LoanListSuccessHandler(CorporateCreditService corporateCreditService, CorporateCreditService.LoanSummaryCallback loanSummaryCallback) {
        this.service = corporateCreditService;
        this.callback = loanSummaryCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        // The waiting phase ends before the cast, so a reply of another type still ends it and
        // then throws ClassCastException.
        this.callback.onAfterRequest();
        List<LoanSummary> loanSummaryList = ((GetLoanListResponse) response.getResponse()).getLoanSummaryList();
        this.callback.onLoanSummariesLoaded(loanSummaryList);
    }
}
