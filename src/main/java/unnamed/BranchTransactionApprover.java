/*
 * Sends an approve or reject decision for a branch transaction together with the device location,
 * and routes the result to a listener.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.BranchTransactionService;
import com.dorvevel.networking.model.common.BranchTransactionApproveRequest;

import retrofit2.Call;

public class BranchTransactionApprover {
    public final BranchTransactionService transactionService;


    public final void approveTransaction(int txId, double longitude, double latitude, boolean isApproved, TransactionApprovalListener listener) {
        Call call;
        // The decision travels as a literal status string; the same boolean also goes to the
        // handler, so the handler picks onApproved or onRejected.
        String approvalStatus = isApproved ? "Approved" : "Rejected";
        listener.onBeforeRequest();
        call = transactionService.approve(new BranchTransactionApproveRequest(approvalStatus, txId, longitude, latitude));

        call.enqueue(new ApprovalSuccessHandler(isApproved, listener, listener));

    }

    public BranchTransactionApprover() {
        NetworkManager networkManager = NetworkManager.getInstance();
        transactionService = networkManager.getBranchTransactionService();
    }
}
