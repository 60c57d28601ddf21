/*
 * Success handler for bill payment confirmation. It unwraps the confirmation payload, calls
 * onAfterRequest, then delivers the payload through onBillPaymentConfirmed. A null reply throws
 * NullPointerException; a null payload is forwarded.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmBillPaymentResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmBillSuccessCallback extends JsonResponseHandler {
    BillPaymentConfirmCallback listener;

    public ConfirmBillSuccessCallback(BillPaymentConfirmCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse clientResponse = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(clientResponse, "response");
        ConfirmBillPaymentResponse response = (ConfirmBillPaymentResponse)clientResponse.getResponse();
        this.listener.onAfterRequest();
        this.listener.onBillPaymentConfirmed(response);
    }

}
