/*
 * Adapts the generic response callback for confirming a payment. On success it unwraps the
 * CompositionResponse and passes the payload, cast to ConfirmStudentExamPaymentResponse, to the
 * listener. The RequestListener goes to the base class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.ConfirmStudentExamPaymentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ConfirmPaymentCallback extends ResponseCallback {
    final StudentExamPaymentRepository.ConfirmPaymentListener listener;

    public ConfirmPaymentCallback(StudentExamPaymentRepository.ConfirmPaymentListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        // A null success payload throws here, so the listener is never called with it.
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onPaymentConfirmed((ConfirmStudentExamPaymentResponse) response.getResponse());
    }
}
