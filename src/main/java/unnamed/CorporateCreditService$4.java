package unnamed;

import com.android.volley.VolleyError;

public final class CorporateCreditService$4
        implements ErrorCallback2 {
    final CorporateCreditService service;
    final CorporateCreditService.PaymentPlanCallback callback;

    public CorporateCreditService$4(CorporateCreditService corporateCreditService, CorporateCreditService.PaymentPlanCallback paymentPlanCallback) {
        this.service = corporateCreditService;
        this.callback = paymentPlanCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
