package unnamed;

import com.android.volley.VolleyError;

public final class CorporateCreditPaymentPlanErrorHandler
        implements RequestErrorListener {
    final CorporateCreditService service;
    final CorporateCreditService.PaymentPlanCallback callback;

    public CorporateCreditPaymentPlanErrorHandler(CorporateCreditService corporateCreditService, CorporateCreditService.PaymentPlanCallback paymentPlanCallback) {
        this.service = corporateCreditService;
        this.callback = paymentPlanCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
