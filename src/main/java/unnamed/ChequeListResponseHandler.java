/*
 * Unwraps a successful cheque list reply from its composition wrapper and passes it to the
 * callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.cheque.GetChequeListResponse;

class ChequeListResponseHandler extends JsonResponseHandler {
    final ProductRequests productRequests;
    final ProductRequests.ChequeListCallback callback;


    public ChequeListResponseHandler(ProductRequests productRequests, ProductRequests.ChequeListCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object responseObject) {
        CompositionResponse compositionResponse = (CompositionResponse) responseObject;

        GetChequeListResponse chqListResonse = (GetChequeListResponse) compositionResponse.getResponse();

        // Unlike the other list handlers here, the list is delivered before onAfterRequest, so a
        // callback that ends a waiting state sees the data first.
        this.callback.onChequeListReceived(chqListResonse);
        this.callback.onAfterRequest();
    }
}
