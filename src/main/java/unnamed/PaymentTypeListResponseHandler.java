/*
 * Unwraps a successful customs payment type lookup. The inner response of the CompositionResponse
 * is cast to GetCustomsPaymentTypeListResponse, and only its tax payment type list reaches
 * showTaxPaymentTypes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.GetCustomsPaymentTypeListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class PaymentTypeListResponseHandler extends ResponseCallback {

    final CustomsDutyService.PaymentTypeListCallback callback;

    public PaymentTypeListResponseHandler(CustomsDutyService.PaymentTypeListCallback paymentTypeListCallback, RequestListener requestListener) {
        super(requestListener);
        callback = paymentTypeListCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        // A null response is rejected first; a mismatched outer or inner type fails a cast before
        // the list is read.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        callback.showTaxPaymentTypes(((GetCustomsPaymentTypeListResponse) ((CompositionResponse) response).getResponse()).getTaxPaymentTypeList());
    }
}
