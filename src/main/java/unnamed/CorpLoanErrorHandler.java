/*
 * Handles a failed request for CorpLoanRequestCallback by calling onAfterRequest and then
 * onResponseError with the raw Volley error, which the callback parses.
 */
package unnamed;

import com.android.volley.VolleyError;

class CorpLoanErrorHandler implements RequestErrorListener {
    final ProductRequests productRequests;
    final CorpLoanRequestCallback callback;

    public CorpLoanErrorHandler(ProductRequests productRequests, CorpLoanRequestCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
