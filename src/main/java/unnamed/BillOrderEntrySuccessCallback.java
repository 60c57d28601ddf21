/*
 * Success handler for a bill order entry request. It takes the entry payload out of the
 * composition response, ends the request, then delivers the payload.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderEntryResponse;

public final class BillOrderEntrySuccessCallback extends JsonResponseHandler {
    BillRepository repository;
    BillOrderEntryCallback listener;

    public BillOrderEntrySuccessCallback(BillRepository repository, BillOrderEntryCallback listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        // A null reply makes getResponse throw NullPointerException before the listener is called.
        CompositionResponse response = (CompositionResponse)object;
        ExecuteBillOrderEntryResponse response2 = (ExecuteBillOrderEntryResponse)response.getResponse();
        this.listener.onAfterRequest();
        this.listener.onBillOrderEntered(response2);
    }

}
