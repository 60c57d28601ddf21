package unnamed;

import com.android.volley.VolleyError;

public final class ExecuteSsiPaymentOrderErrorHandler implements RequestErrorListener {
    final SsiPaymentOrderService service;
    final SsiPaymentOrderService.ApprovalIdCallback callback;

    public ExecuteSsiPaymentOrderErrorHandler(SsiPaymentOrderService service, SsiPaymentOrderService.ApprovalIdCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * Error order matches the success path: onAfterRequest comes before onResponseError.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }

}
