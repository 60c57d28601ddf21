/*
 * Unwraps a successful composition response and hands its payload, cast to a branch transaction
 * detail, to the listener's onDetailLoaded.
 */
package unnamed;

import com.dorvevel.networking.model.common.BranchTransactionDetail;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class DetailSuccessHandler extends ResponseCallback {
    final TransactionApprovalListener listener;

    public DetailSuccessHandler(TransactionApprovalListener transactionApprovalListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = transactionApprovalListener;
    }

    @Override
    public final void onSuccess(Object objectResponse) {
        CompositionResponse response = (CompositionResponse) objectResponse;
        TransactionApprovalListener transactionApprovalListener = listener;
        // The cast assumes the call was a detail request; any other payload type throws
        // ClassCastException here.
        Object result = response.getResponse();
        transactionApprovalListener.onDetailLoaded((BranchTransactionDetail) result);
    }
}
