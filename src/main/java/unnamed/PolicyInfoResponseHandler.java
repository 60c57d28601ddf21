/*
 * Unwraps the customer policy response from a successful composition reply and delivers it after
 * onAfterRequest, the same after-then-deliver order the error handler uses.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetCustomerPolicyInformationResponse;

class PolicyInfoResponseHandler extends JsonResponseHandler {
    final ProductRequests productRequests;
    final ProductRequests.PolicyInfoCallback callback;


    public PolicyInfoResponseHandler(ProductRequests productRequests, ProductRequests.PolicyInfoCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object responseObject) {
        CompositionResponse compositionResponse = (CompositionResponse) responseObject;

        this.callback.onAfterRequest();
        // The cast is done inline. A mismatched response type throws before the callback receives
        // anything, though onAfterRequest has already run.
        this.callback.onPolicyInfoReceived(
                (GetCustomerPolicyInformationResponse) compositionResponse.getResponse());
    }
}
