/*
 * Adapts a corporate loan limit list response. On success the unwrapped limit item list goes to
 * the listener. A failure with one specific error code goes to the listener's own failure method
 * instead of the ResponseCallback base.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.loan.GetCorporateLoanLimitListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class LoanLimitCallback extends ResponseCallback {
    final CorporateLoanService.LoanLimitListListener listener;

    public LoanLimitCallback(CorporateLoanService.LoanLimitListListener loanLimitListListener,
            RequestListener requestListener) {
        super(requestListener);
        this.listener = loanLimitListListener;
    }

    @Override
    public final void onSuccess(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.listener.onGetLoanLimitList(((GetCorporateLoanLimitListResponse) compositionResponse.getResponse()).getCorporateCreditLimitItemList());
    }

    @Override
    public final void onFail(INGError error) {
        // The error code must be non-null, since equals is called on it.
        String errorCode = error.getErrorCode();
        // this error code goes to the listener instead of the default error handling
        if (errorCode.equals(
                "1201029")) {
            // This branch skips super.onFail, so onAfterRequest is called here to report the end
            // of the request before the failure is handed over.
            this.listener.onAfterRequest();
            this.listener.onFailLoanLimitList(error);
            return;
        }
        super.onFail(error);
    }
}
