/*
 * Delivers the corporate loan application status response to a FlowStatusListener. onSuccess
 * unwraps the CompositionResponse and passes the flow status on. onFail runs the superclass
 * handling first, then calls the listener's onAfterRequest and onError.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateLoanApplicationStatusResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ApplicationStatusCallback extends ResponseCallback {
    final CorporateLoanService.FlowStatusListener listener;

    ApplicationStatusCallback(CorporateLoanService.FlowStatusListener applicationStatusListener) {
        // The superclass gets null as its request listener, so onAfterRequest is called on the
        // listener directly in both onSuccess and onFail.
        super(null);
        this.listener = applicationStatusListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        // A null response throws here, before any listener method runs.
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        // onAfterRequest runs before the status is delivered, the reverse of the order in
        // AppointmentStatusCallback.
        this.listener.onAfterRequest();
        this.listener.onFlowStatusReceived(((GetCorporateLoanApplicationStatusResponse)compositionResponse.getResponse()).getCorporateLoanFlowStatus());
    }

    @Override
    public final void onFail(INGError error) {
        super.onFail(error);
        this.listener.onAfterRequest();
        this.listener.onError(error);
    }
}
