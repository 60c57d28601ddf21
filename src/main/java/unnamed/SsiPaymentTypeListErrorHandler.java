package unnamed;

import com.android.volley.VolleyError;

public final class SsiPaymentTypeListErrorHandler implements RequestErrorListener {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.PaymentTypeListCallback callback;

    public SsiPaymentTypeListErrorHandler(SsiDebtPaymentService service, SsiDebtPaymentService.PaymentTypeListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * The listener sees the request end before it receives the error, so both error paths keep the
     * same order.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }

}
