/*
 * Delivers a successful bill order entry reply. The payload is unwrapped, onAfterRequest is
 * called, and then onBillOrderEntered receives the payload.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderEntryResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BillOrderEntrySuccessListener extends JsonResponseHandler {
    BillOrderEntryCallback listener;

    public BillOrderEntrySuccessListener(BillOrderEntryCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse response = (CompositionResponse)object;
        // A null reply is rejected with NullPointerException by the Kotlin check. A null payload
        // inside the reply is passed on unchecked.
        Intrinsics.checkNotNullParameter(response, "response");
        ExecuteBillOrderEntryResponse response2 = (ExecuteBillOrderEntryResponse)response.getResponse();
        this.listener.onAfterRequest();
        this.listener.onBillOrderEntered(response2);
    }

}
