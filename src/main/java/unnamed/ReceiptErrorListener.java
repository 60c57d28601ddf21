/*
 * Relays a failed request to its ReceiptCallback: onAfterRequest first, then onResponseError with
 * the VolleyError as received.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ReceiptErrorListener implements RequestErrorListener {
    final CorpLoanService service;
    final ReceiptCallback callback;

    public ReceiptErrorListener(CorpLoanService service, ReceiptCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
