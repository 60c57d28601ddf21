package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditPaymentPlanResponse;

/**
 * Handles a corporate payment plan reply, which must wrap a GetCorporateCreditPaymentPlanResponse.
 * The whole response is passed on after onAfterRequest.
 */
public final class CorporateCreditPaymentPlanResponseHandler
        extends JsonResponseHandler {
    final CorporateCreditService service;
    final CorporateCreditService.PaymentPlanCallback callback;

    public CorporateCreditPaymentPlanResponseHandler(CorporateCreditService corporateCreditService, CorporateCreditService.PaymentPlanCallback paymentPlanCallback) {
        this.service = corporateCreditService;
        this.callback = paymentPlanCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        this.callback.onAfterRequest();
        this.callback.onPaymentPlanLoaded((GetCorporateCreditPaymentPlanResponse) response.getResponse());
    }
}
