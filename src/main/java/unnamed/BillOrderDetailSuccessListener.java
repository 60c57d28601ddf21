/*
 * Success handler for the bill order detail request. It unwraps the detail payload and delivers
 * it. A missing payload becomes a Volley error, reported through the listener's own error method.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderDetailResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BillOrderDetailSuccessListener extends JsonResponseHandler {
    BillCompaniesRepository.BillOrderDetailListener listener;

    public BillOrderDetailSuccessListener(BillCompaniesRepository.BillOrderDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleResponse(Object object){
        CompositionResponse clientResponse = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(clientResponse, "response");
        BillCompaniesRepository.BillOrderDetailListener billOrderDetailListener = this.listener;
        Object detail = clientResponse.getResponse();
        // A null payload closes the request and is reported as an error.
        if (detail == null) {
            this.listener.onAfterRequest();
            this.listener.onResponseError(new VolleyError("response.response is null"));
            return;
        }
        // The result is delivered before onAfterRequest. This is the reverse of the null branch
        // above and of most handlers, so the listener sees the result while its request is still
        // open.
        billOrderDetailListener.onBillOrderDetail((GetBillOrderDetailResponse)detail);
        this.listener.onAfterRequest();
    }

}
