/*
 * Unwraps a successful bill list reply from its composition wrapper and delivers it to the
 * callback after ending the request phase.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.news_feed.GetBillListFromPaymentRecordResponse;

class BillListResponseHandler extends JsonResponseHandler {
    final BillRequests billRequests;
    final BillListCallback callback;

    public BillListResponseHandler(BillRequests billRequests, BillListCallback callback) {
        this.billRequests = billRequests;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object responseObject) {
        CompositionResponse compositionResponse = (CompositionResponse) responseObject;
        GetBillListFromPaymentRecordResponse bills = (GetBillListFromPaymentRecordResponse)
                compositionResponse.getResponse();

        // Calling onAfterRequest first dismisses the waiting dialog in BillListCallbackImpl before
        // the list is shown.
        this.callback.onAfterRequest();
        this.callback.onBillListReceived(bills);
    }
}
