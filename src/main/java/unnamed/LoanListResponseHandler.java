/*
 * Receives a successful loan list reply through ResponseCallback's onSuccess, unwraps it from the
 * composition wrapper and hands it to the loan list callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

class LoanListResponseHandler extends ResponseCallback {

    final ProductRequests productRequests;
    final LoanListCallback callback;

    public LoanListResponseHandler(ProductRequests productRequests, RequestListener listener, LoanListCallback callback) {
        // The listener argument goes to the ResponseCallback constructor, while the loan list
        // callback is kept separately for onSuccess.
        super(listener);
        this.productRequests = productRequests;
        this.callback = callback;
    }


    @Override
    public void onSuccess(Object data) {
        CompositionResponse compositionResponse = (CompositionResponse) data;
        GetLoanListResponse loanList = (GetLoanListResponse) compositionResponse.getResponse();
        callback.onLoanListReceived(loanList);
    }
}
