/*
 * Unwraps a successful customs duty confirmation. The inner response of the CompositionResponse is
 * cast to ConfirmCustomsDutyPaymentResponse and passed to the callback's showConfirmation. The
 * RequestListener is handed to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.ConfirmCustomsDutyPaymentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ConfirmCustomsDutyResponseHandler extends ResponseCallback {

    final CustomsDutyService.ConfirmCustomsDutyCallback callback;

    public ConfirmCustomsDutyResponseHandler(CustomsDutyService.ConfirmCustomsDutyCallback confirmCustomsDutyCallback, RequestListener requestListener) {
        super(requestListener);
        callback = confirmCustomsDutyCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        // A null response is rejected first; a response that is not a CompositionResponse, or
        // whose inner response has another type, fails a cast.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        callback.showConfirmation((ConfirmCustomsDutyPaymentResponse) ((CompositionResponse) response).getResponse());
    }
}
