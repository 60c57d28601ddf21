/*
 * Success handler for the regular payment order list. It unwraps the order list payload, calls
 * onAfterRequest, then hands the payload to onRegularPaymentOrders. A null reply fails the Kotlin
 * check; a null payload is forwarded.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetRegularPaymentOrderListResponse;

import kotlin.jvm.internal.Intrinsics;

public final class RegularOrdersSuccessCallback extends JsonResponseHandler {
    RegularPaymentOrderListCallback listener;

    public RegularOrdersSuccessCallback(RegularPaymentOrderListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse clientResponse = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(clientResponse, "response");
        GetRegularPaymentOrderListResponse response = (GetRegularPaymentOrderListResponse)clientResponse.getResponse();
        this.listener.onAfterRequest();
        this.listener.onRegularPaymentOrders(response);
    }

}
