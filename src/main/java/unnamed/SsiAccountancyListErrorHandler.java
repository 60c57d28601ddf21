package unnamed;

import com.android.volley.VolleyError;

public final class SsiAccountancyListErrorHandler implements RequestErrorListener {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.AccountancyListCallback callback;

    public SsiAccountancyListErrorHandler(SsiDebtPaymentService service, SsiDebtPaymentService.AccountancyListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * The order is onAfterRequest and then onResponseError, as in every error handler here.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }

}
