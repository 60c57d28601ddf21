/*
 * Relays a failed BES list request to its callback, ending the request phase with onAfterRequest
 * before the Volley error is delivered through onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

class BesListErrorHandler implements RequestErrorListener {
    final ProductRequests productRequests;
    final BesListCallback callback;

    public BesListErrorHandler(ProductRequests productRequests, BesListCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
