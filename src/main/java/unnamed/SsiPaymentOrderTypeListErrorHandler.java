package unnamed;

import com.android.volley.VolleyError;

public final class SsiPaymentOrderTypeListErrorHandler implements RequestErrorListener {
    final SsiPaymentOrderService service;
    final SsiPaymentOrderService.SsiPaymentOrderTypeListCallback callback;

    public SsiPaymentOrderTypeListErrorHandler(SsiPaymentOrderService service, SsiPaymentOrderService.SsiPaymentOrderTypeListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * The listener ends the request first and only then receives the error.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }

}
