/*
 * Relays a failed request to its ReceiptAmountCallback, with onAfterRequest preceding
 * onResponseError and the VolleyError passed through unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ReceiptAmountErrorListener implements RequestErrorListener {
    final CorpLoanService service;
    final ReceiptAmountCallback callback;

    public ReceiptAmountErrorListener(CorpLoanService service, ReceiptAmountCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
