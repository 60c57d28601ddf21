/*
 * On a failed fund list request, ends the request phase with onAfterRequest and then passes the
 * Volley error to the callback for parsing and display.
 */
package unnamed;

import com.android.volley.VolleyError;

class FundListErrorHandler implements RequestErrorListener {
    final ProductRequests productRequests;
    final FundListCallback callback;

    public FundListErrorHandler(ProductRequests productRequests, FundListCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
