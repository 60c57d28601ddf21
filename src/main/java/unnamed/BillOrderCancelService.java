package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.request.payment.ExecuteBillOrderCancelRequest;

/**
 * Cancels an automatic bill payment order. The callback hears onBeforeRequest first, then the
 * answer through BillOrderCancelHandler or BillOrderCancelErrorListener; if sending throws, only
 * onAfterRequest follows.
 */
public final class BillOrderCancelService {

    public final void cancelBillOrder(BillInfoModel billInfo, String approvalResources, BillOrderCancelCallback callback) {
        ExecuteBillOrderCancelRequest request = new ExecuteBillOrderCancelRequest();
        BillCompaniesRepository.attachHeader(request);
        request.setBillInfo(billInfo);
        request.setCancelReason("");
        request.setApprovalResources(approvalResources);
        try {
            callback.onBeforeRequest();
            INGApplication.getInstance().apiClient.send(request, new BillOrderCancelHandler(this, callback), new BillOrderCancelErrorListener(this, callback));
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
