/*
 * Receives branch-transaction outcomes, namely the detail load and the approve or reject result,
 * plus the request lifecycle calls it inherits.
 */
package unnamed;

import com.dorvevel.networking.model.common.BranchTransactionDetail;
import com.dorvevel.networking.model.common.Receipt;

public interface TransactionApprovalListener extends RequestListener {
    void onRejected();

    void onDetailLoaded(BranchTransactionDetail transaction);

    void onApproved(Receipt receiptContent);
}
