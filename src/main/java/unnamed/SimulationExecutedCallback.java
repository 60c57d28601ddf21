/*
 * Delivers the result of an executed simulation, meaning the installments for a given amount and
 * term, to a SimulationExecuteListener via onSimulationExecuted. The repository passes the same
 * listener as the request listener. Failures take the inherited ResponseCallback path, since only
 * onSuccess is overridden.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.request.corporateloan.SimulationExecuteResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class SimulationExecutedCallback extends ResponseCallback {
    final CorporateLoanService.SimulationExecuteListener listener;

    public SimulationExecutedCallback(CorporateLoanService.SimulationExecuteListener simulationExecuteListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = simulationExecuteListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        // The parameter is reused for the payload, and a null payload throws at the next check
        // before the cast reaches the listener.
        object = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(object, "response.response");
        this.listener.onSimulationExecuted((SimulationExecuteResponse)object);
    }
}
