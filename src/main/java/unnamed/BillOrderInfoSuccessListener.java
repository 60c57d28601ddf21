/*
 * Success handler for the bill order info request. It checks that both the reply and its payload
 * are present, then hands the payload to onBillOrderInfo before calling onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderInfoResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BillOrderInfoSuccessListener extends JsonResponseHandler {
    BillCompaniesRepository.BillOrderInfoListener listener;

    public BillOrderInfoSuccessListener(BillCompaniesRepository.BillOrderInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse clientResponse = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(clientResponse, "response");
        BillCompaniesRepository.BillOrderInfoListener billOrderInfoListener = this.listener;
        Object info = clientResponse.getResponse();
        // A null payload throws NullPointerException here, so neither onBillOrderInfo nor
        // onAfterRequest runs. The detail handler instead reports this case as an error.
        Intrinsics.checkNotNullExpressionValue(info, "response.response");
        billOrderInfoListener.onBillOrderInfo((GetBillOrderInfoResponse)info);
        this.listener.onAfterRequest();
    }

}
