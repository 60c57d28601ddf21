/*
 * Adapts a credit contract response for the frame contract listener. On success the
 * CompositionResponse payload is cast to GetCorporateCreditContractResponse and the first
 * FrameContract in its list is handed over; failures stay with the ResponseCallback base.
 */
package unnamed;

import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.request.loan.GetCorporateCreditContractResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CreditContractCallback extends ResponseCallback {
    final CorporateLoanService.FrameContractListener listener;

    public CreditContractCallback(CorporateLoanService.FrameContractListener frameContractListener,
            RequestListener requestListener) {
        super(requestListener);
        this.listener = frameContractListener;
    }

    @Override
    public final void onSuccess(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        // The contract list must be non-empty, since get(0) is taken unchecked.
        this.listener.onContractLoaded(((GetCorporateCreditContractResponse) compositionResponse.getResponse()).getContract().get(0));
    }
}
