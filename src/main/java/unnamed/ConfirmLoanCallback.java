/*
 * Delivers the result of a corporate loan confirmation request. On success the CompositionResponse
 * payload is cast to ConfirmCorporateLoanApplicationResponse and handed to the confirm listener.
 * On failure the error is first reported to error tracking and then handled by the
 * ResponseCallback base.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.loan.ConfirmCorporateLoanApplicationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ConfirmLoanCallback extends ResponseCallback {
    final CorporateLoanService.ConfirmLoanListener listener;

    public ConfirmLoanCallback(CorporateLoanService.ConfirmLoanListener confirmLoanListener,
            RequestListener requestListener) {
        super(requestListener);
        this.listener = confirmLoanListener;
    }

    @Override
    public final void onSuccess(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        CorporateLoanService.ConfirmLoanListener confirmLoanListener = this.listener;
        Object response = compositionResponse.getResponse();
        confirmLoanListener.onApplicationConfirmed((ConfirmCorporateLoanApplicationResponse) response);
    }

    @Override
    public final void onFail(INGError error) {
        // The error is tracked under this fixed label before super.onFail, so tracking runs
        // whatever the base handling does next.
        AdobeTracker.trackErrorResponse("kurumsal_kredi_kullanim_kredi_bilgileri", error);
        super.onFail(error);
    }
}
