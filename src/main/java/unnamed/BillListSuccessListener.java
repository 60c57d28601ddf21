/*
 * Success handler for the bill list request. It unwraps the bill list payload from the composition
 * response and passes it on. onAfterRequest runs before onBillList, and a null payload is
 * forwarded as it is.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BillListSuccessListener extends JsonResponseHandler {
    BillQueryCallback listener;

    BillListSuccessListener(BillQueryCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handleResponse(Object object){
        CompositionResponse clientResponse = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(clientResponse, "response");
        GetBillListResponse response = (GetBillListResponse)clientResponse.getResponse();
        this.listener.onAfterRequest();
        this.listener.onBillList(response);
    }

}
