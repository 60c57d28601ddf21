/*
 * Unwraps a successful customs duty payment execution. The inner response of the
 * CompositionResponse is cast to ExecuteCustomsDutyPaymentResponse and passed to
 * showExecutionResult. The RequestListener is handed to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.ExecuteCustomsDutyPaymentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ExecuteCustomsDutyResponseHandler extends ResponseCallback {

    final CustomsDutyService.ExecuteCustomsDutyCallback callback;

    public ExecuteCustomsDutyResponseHandler(CustomsDutyService.ExecuteCustomsDutyCallback executeCustomsDutyCallback, RequestListener requestListener) {
        super(requestListener);
        callback = executeCustomsDutyCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        // A null response is rejected first; a response of any other outer or inner type fails a
        // cast.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        callback.showExecutionResult((ExecuteCustomsDutyPaymentResponse) ((CompositionResponse) response).getResponse());
    }
}
