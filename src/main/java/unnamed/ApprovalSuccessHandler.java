/*
 * Turns a successful approval call into a listener callback: the flag stored at construction
 * decides whether the receipt inside the wrapped response goes to onApproved, or onRejected is
 * called with no data.
 */
package unnamed;

import com.dorvevel.networking.model.common.BranchTransactionApproveResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ApprovalSuccessHandler extends ResponseCallback {
    final boolean approved;
    final TransactionApprovalListener listener;


    ApprovalSuccessHandler(boolean approved, TransactionApprovalListener transactionApprovalListener, RequestListener requestListener) {
        super(requestListener);
        this.approved = approved;
        this.listener = transactionApprovalListener;
    }

    @Override
    public final void onSuccess(Object objectResponse) {
        CompositionResponse response = (CompositionResponse) objectResponse;
        // The flag comes from the caller's decision, not from the server reply, so the body of a
        // rejection response is never read.
        if (approved) {
            listener.onApproved(((BranchTransactionApproveResponse) response.getResponse()).getReceipt());
        } else {
            listener.onRejected();
        }
    }
}
