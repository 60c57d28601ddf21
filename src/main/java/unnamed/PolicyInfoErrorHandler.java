/*
 * On a failed policy information request, ends the request phase and forwards the Volley error to
 * the callback, which converts and tags it.
 */
package unnamed;

import com.android.volley.VolleyError;

class PolicyInfoErrorHandler implements RequestErrorListener {
    final ProductRequests productRequests;
    final ProductRequests.PolicyInfoCallback callback;


    public PolicyInfoErrorHandler(ProductRequests productRequests, ProductRequests.PolicyInfoCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
