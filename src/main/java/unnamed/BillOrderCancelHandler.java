/*
 * Turns a successful cancellation result into an ExecuteBillOrderCancelResponse and hands it to
 * onBillOrderCancelled after onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

public final class BillOrderCancelHandler extends JsonResponseHandler {
    final BillOrderCancelService service;
    final BillOrderCancelCallback callback;

    public BillOrderCancelHandler(BillOrderCancelService billOrderCancelService, BillOrderCancelCallback callback) {
        this.service = billOrderCancelService;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        // The result must be a CompositionResponse whose inner response is an
        // ExecuteBillOrderCancelResponse or null; otherwise the cast throws before onAfterRequest
        // is reached.
        ExecuteBillOrderCancelResponse executeBillOrderCancelResponse = (ExecuteBillOrderCancelResponse) ((CompositionResponse) result).getResponse();
        this.callback.onAfterRequest();
        this.callback.onBillOrderCancelled(executeBillOrderCancelResponse);
    }
}
