package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderDetailResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Success handler for bill order detail. Note its callback order.
 */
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
        // A null payload throws here, so neither the detail nor onAfterRequest reaches the
        // listener.
        Intrinsics.checkNotNullExpressionValue(detail, "response.response");
        // The detail is delivered before onAfterRequest, the reverse of the list and entry
        // handlers.
        billOrderDetailListener.onBillOrderDetail((GetBillOrderDetailResponse)detail);
        this.listener.onAfterRequest();
    }

}
