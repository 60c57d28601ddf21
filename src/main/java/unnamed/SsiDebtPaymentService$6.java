package unnamed;

import com.android.volley.VolleyError;

public final class SsiDebtPaymentService$6 implements ErrorCallback2 {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.TaxDebtListCallback callback;

    public SsiDebtPaymentService$6(SsiDebtPaymentService service, SsiDebtPaymentService.TaxDebtListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * The order is onAfterRequest first and then onResponseError, matching the success handler.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }

}
