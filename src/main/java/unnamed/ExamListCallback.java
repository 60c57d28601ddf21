/*
 * On success, unwraps the CompositionResponse and passes its payload, cast to
 * GetStudentExamListResponse, to the exam list listener. The RequestListener is given to the base
 * callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.GetStudentExamListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ExamListCallback extends ResponseCallback {
    final StudentExamPaymentRepository.ExamListListener listener;

    public ExamListCallback(StudentExamPaymentRepository.ExamListListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        // A null success payload throws here, before the listener runs.
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onExamListLoaded((GetStudentExamListResponse) response.getResponse());
    }
}
