/*
 * Unwraps the order cancel payload from a successful reply, closes the request on the listener,
 * then delivers the payload through onBillOrderCancelled. The payload itself is not null-checked.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BillOrderCancelSuccessListener extends JsonResponseHandler {
    BillOrderCancelCallback listener;

    public BillOrderCancelSuccessListener(BillOrderCancelCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse response = (CompositionResponse)object;
        // A null reply throws NullPointerException before the listener is touched.
        Intrinsics.checkNotNullParameter(response, "response");
        ExecuteBillOrderCancelResponse response2 = (ExecuteBillOrderCancelResponse)response.getResponse();
        this.listener.onAfterRequest();
        this.listener.onBillOrderCancelled(response2);
    }

}
