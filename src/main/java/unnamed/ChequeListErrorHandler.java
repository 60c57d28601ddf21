/*
 * Relays a failed cheque list request. onAfterRequest closes the request phase, then the Volley
 * error reaches the callback's onResponseError for tagging and display.
 */
package unnamed;

import com.android.volley.VolleyError;

class ChequeListErrorHandler implements RequestErrorListener {
    final ProductRequests productRequests;
    final ProductRequests.ChequeListCallback callback;


    public ChequeListErrorHandler(ProductRequests productRequests, ProductRequests.ChequeListCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
