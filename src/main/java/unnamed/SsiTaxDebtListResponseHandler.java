package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetSSITaxDebtListResponse;

/**
 * Success handler for the SSI tax debt list. It reports to a TaxDebtListCallback.
 */
public final class SsiTaxDebtListResponseHandler extends JsonResponseHandler {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.TaxDebtListCallback callback;

    public SsiTaxDebtListResponseHandler(SsiDebtPaymentService service, SsiDebtPaymentService.TaxDebtListCallback callback) {
        super();
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse<GetSSITaxDebtListResponse> response1 = (CompositionResponse<GetSSITaxDebtListResponse>) response;
        // onAfterRequest precedes delivery, and the whole response object is passed through
        // unchanged.
        this.callback.onAfterRequest();
        this.callback.onTaxDebtList(response1.getResponse());
    }

}
