package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteSSIPaymentPaymentResponse;

public final class SsiPaymentExecuteResponseHandler extends JsonResponseHandler {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.ReceiptCallback callback;

    public SsiPaymentExecuteResponseHandler(SsiDebtPaymentService service, SsiDebtPaymentService.ReceiptCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        // getResponse() is read twice, once for the receipt and once for the approval id. Both
        // values come from the same response.
        CompositionResponse<ExecuteSSIPaymentPaymentResponse> response1 = (CompositionResponse<ExecuteSSIPaymentPaymentResponse>) response;
        this.callback.onAfterRequest();
        this.callback.onReceipt(response1.getResponse().getReceipt(), response1.getResponse().getApprovalId());
    }

}
