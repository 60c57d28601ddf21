/*
 * On success, unwraps the CompositionResponse and passes its payload, cast to
 * ExecuteStudentExamPaymentResponse, to the execute-payment listener. The RequestListener is
 * handed to the base callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.ExecuteStudentExamPaymentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ExecutePaymentCallback extends ResponseCallback {
    final StudentExamPaymentRepository.ExecutePaymentListener listener;

    public ExecutePaymentCallback(StudentExamPaymentRepository.ExecutePaymentListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        // A null success payload throws here, so the listener is not called.
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onPaymentExecuted((ExecuteStudentExamPaymentResponse) response.getResponse());
    }
}
