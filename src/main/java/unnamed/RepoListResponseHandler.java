/*
 * Unwraps a successful repo list reply from its composition wrapper, calls onAfterRequest, then
 * passes the cast GetRepoListResponse to onRepoListReceived.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

class RepoListResponseHandler extends JsonResponseHandler {
    final ProductRequests productRequests;
    final ProductRequests.RepoListCallback callback;


    public RepoListResponseHandler(ProductRequests productRequests, ProductRequests.RepoListCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object responseObject) {
        CompositionResponse compositionResponse = (CompositionResponse) responseObject;

        this.callback.onAfterRequest();
        // A reply of another type makes the inline cast throw after onAfterRequest has already
        // been called.
        this.callback.onRepoListReceived((GetRepoListResponse) compositionResponse.getResponse());
    }
}
