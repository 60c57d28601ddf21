package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetSSIPaymentTypeListResponse;

/**
 * Success handler for the SSI payment type list. It reports to a PaymentTypeListCallback.
 */
public final class SsiPaymentTypeListResponseHandler extends JsonResponseHandler {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.PaymentTypeListCallback callback;

    public SsiPaymentTypeListResponseHandler(SsiDebtPaymentService service, SsiDebtPaymentService.PaymentTypeListCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse<GetSSIPaymentTypeListResponse> response1 = (CompositionResponse<GetSSIPaymentTypeListResponse>) response;
        GetSSIPaymentTypeListResponse paymentTypeListResponse = response1.getResponse();
        // onAfterRequest runs before getList is read, so it has already run if getResponse()
        // returned null.
        this.callback.onAfterRequest();
        this.callback.onPaymentTypeList(paymentTypeListResponse.getList());
    }

}
