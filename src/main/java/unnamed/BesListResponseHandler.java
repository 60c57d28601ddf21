/*
 * Unwraps a successful BES list reply from its composition wrapper and hands it to the callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetBESListResponse;

class BesListResponseHandler extends JsonResponseHandler {
    final ProductRequests productRequests;
    final BesListCallback callback;


    public BesListResponseHandler(ProductRequests productRequests, BesListCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object responseObject) {
        CompositionResponse compositionResponse = (CompositionResponse) responseObject;
        // The cast assumes the request was typed to return a GetBESListResponse inside the
        // wrapper.
        GetBESListResponse besList = (GetBESListResponse) compositionResponse.getResponse();

        // onAfterRequest runs before the list is delivered, the same order used on the error path.
        this.callback.onAfterRequest();
        this.callback.onBesListReceived(besList);
    }
}
