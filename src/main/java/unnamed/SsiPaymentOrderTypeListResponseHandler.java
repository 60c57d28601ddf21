package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetSSIPaymentOrderTypeListResponse;

/**
 * Success handler for the payment order type list. It reports to an
 * SsiPaymentOrderTypeListCallback.
 */
public final class SsiPaymentOrderTypeListResponseHandler extends JsonResponseHandler {
    final SsiPaymentOrderService service;
    final SsiPaymentOrderService.SsiPaymentOrderTypeListCallback callback;

    public SsiPaymentOrderTypeListResponseHandler(SsiPaymentOrderService service, SsiPaymentOrderService.SsiPaymentOrderTypeListCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse<GetSSIPaymentOrderTypeListResponse> response1 = (CompositionResponse<GetSSIPaymentOrderTypeListResponse>) response;
        GetSSIPaymentOrderTypeListResponse orderTypeListResponse = response1.getResponse();
        // onAfterRequest runs before getList, so it has already run if the response body was null.
        this.callback.onAfterRequest();
        this.callback.onPaymentOrderTypeList(orderTypeListResponse.getList());
    }
}
