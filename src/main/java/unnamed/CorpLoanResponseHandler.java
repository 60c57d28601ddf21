/*
 * Takes a successful reply, unwraps the GetLoanListResponse from its composition wrapper, ends the
 * request phase and then hands the response to onLoanDetailsReceived.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

class CorpLoanResponseHandler extends JsonResponseHandler {
    final ProductRequests productRequests;
    final CorpLoanRequestCallback callback;


    public CorpLoanResponseHandler(ProductRequests productRequests, CorpLoanRequestCallback callback) {
        this.productRequests = productRequests;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object responseObject) {
        CompositionResponse compositionResponse = (CompositionResponse) responseObject;
        // The cast throws ClassCastException if the wrapper holds another response type.
        GetLoanListResponse loanDetail = (GetLoanListResponse) compositionResponse.getResponse();

        this.callback.onAfterRequest();
        this.callback.onLoanDetailsReceived(loanDetail);
    }
}
