/*
 * Relays a failed installment payment request to its InstallmentPaymentCallback, calling
 * onAfterRequest first and then onResponseError with the same VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class InstallmentPaymentErrorListener implements RequestErrorListener {
    final CorpLoanService service;
    final InstallmentPaymentCallback callback;

    public InstallmentPaymentErrorListener(CorpLoanService service, InstallmentPaymentCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
