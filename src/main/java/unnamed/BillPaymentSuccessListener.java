/*
 * Success handler for a bill payment. It stamps the payment payload with the transaction id given
 * at construction, ends the request, then delivers the payload.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillPaymentResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BillPaymentSuccessListener extends JsonResponseHandler {
    /**
     * Boxed, so it may be null. Whatever it holds is written onto the payload through
     * setTransactionId.
     */
    Long transactionId;
    BillPaymentExecuteCallback listener;

    public BillPaymentSuccessListener(Long transactionId, BillPaymentExecuteCallback listener) {
        this.transactionId = transactionId;
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse response = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(response, "response");
        ExecuteBillPaymentResponse payload = (ExecuteBillPaymentResponse)response.getResponse();
        // A null payload throws NullPointerException before the id is set or the listener is
        // called.
        Intrinsics.checkNotNullExpressionValue(payload, "serviceResponse");
        payload.setTransactionId(this.transactionId);
        this.listener.onAfterRequest();
        this.listener.onBillPaymentExecuted(payload);
    }

}
