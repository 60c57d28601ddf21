package unnamed;

import com.android.volley.VolleyError;

public final class SsiPaymentExecuteErrorHandler implements RequestErrorListener {
    final SsiDebtPaymentService service;
    final SsiDebtPaymentService.ReceiptCallback callback;

    public SsiPaymentExecuteErrorHandler(SsiDebtPaymentService service, SsiDebtPaymentService.ReceiptCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * The request is ended on the listener before the error is handed on, the same order as the
     * success path.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }

}
