package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteSSIPaymentPaymentResponse;

/**
 * Success handler that passes on only the approval id from an ExecuteSSIPaymentPaymentResponse.
 */
public final class ExecuteSsiPaymentOrderResponseHandler extends JsonResponseHandler {
    final SsiPaymentOrderService service;
    final SsiPaymentOrderService.ApprovalIdCallback callback;

    public ExecuteSsiPaymentOrderResponseHandler(SsiPaymentOrderService service, SsiPaymentOrderService.ApprovalIdCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse<ExecuteSSIPaymentPaymentResponse> response1 = (CompositionResponse<ExecuteSSIPaymentPaymentResponse>) response;
        // The order is onAfterRequest and then the id. Other fields of the response are ignored.
        this.callback.onAfterRequest();
        this.callback.onApprovalId(response1.getResponse().getApprovalId());
    }

}
