/*
 * On success, unwraps the CompositionResponse and passes its payload, cast to
 * GetStudentExamPaymentDetailResponse, to the payment detail listener. The RequestListener goes to
 * the base class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.GetStudentExamPaymentDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class PaymentDetailCallback extends ResponseCallback {
    final StudentExamPaymentRepository.PaymentDetailListener listener;

    public PaymentDetailCallback(StudentExamPaymentRepository.PaymentDetailListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        // A null success payload throws here, before the listener is reached.
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onPaymentDetailLoaded((GetStudentExamPaymentDetailResponse) response.getResponse());
    }
}
