/*
 * Unwraps the fund list from a successful composition reply, calls onAfterRequest and then
 * delivers the list, the same order the error handler uses.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetFundListResponse;

class FundListResponseHandler extends JsonResponseHandler {
    final ProductRequests productRequests;
    final FundListCallback callback;

    public FundListResponseHandler(ProductRequests productRequests, FundListCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object responseObject) {
        CompositionResponse compositionResponse = (CompositionResponse) responseObject;
        // Assumes the request's response type is GetFundListResponse.
        GetFundListResponse fundList = (GetFundListResponse) compositionResponse.getResponse();

        this.callback.onAfterRequest();
        this.callback.onFundListReceived(fundList);
    }
}
