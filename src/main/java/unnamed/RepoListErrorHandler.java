/*
 * Relays a failed repo list request to RepoListCallback: onAfterRequest first, then the raw Volley
 * error through onResponseError for the callback to parse.
 */
package unnamed;

import com.android.volley.VolleyError;

class RepoListErrorHandler implements RequestErrorListener {
    final ProductRequests productRequests;
    final ProductRequests.RepoListCallback callback;


    public RepoListErrorHandler(ProductRequests productRequests, ProductRequests.RepoListCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(error);
    }
}
