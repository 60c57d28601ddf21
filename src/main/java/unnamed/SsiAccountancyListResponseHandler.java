package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetSSIAccountancyListResponse;

/**
 * Success handler for the SSI accountancy list. It reports to an AccountancyListCallback.
 */
public final class SsiAccountancyListResponseHandler extends JsonResponseHandler {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.AccountancyListCallback callback;

    public SsiAccountancyListResponseHandler(SsiDebtPaymentService service, SsiDebtPaymentService.AccountancyListCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse<GetSSIAccountancyListResponse> response1 = (CompositionResponse<GetSSIAccountancyListResponse>) response;
        // onAfterRequest comes first. The response object is then passed on as is, with no null
        // check.
        this.callback.onAfterRequest();
        this.callback.onAccountancyList(response1.getResponse());
    }

}
