package unnamed;

import com.android.volley.VolleyError;

public final class SsiTaxDebtListErrorHandler implements RequestErrorListener {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.TaxDebtListCallback callback;

    public SsiTaxDebtListErrorHandler(SsiDebtPaymentService service, SsiDebtPaymentService.TaxDebtListCallback callback) {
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
