/*
 * Hands the simulation installment reply to a SimulationInstallmentListener through
 * onSimulationReceived. The repository builds it with the same listener in both constructor
 * arguments. Only success is overridden, so failures go through the inherited ResponseCallback
 * handling.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.request.corporateloan.SimulationInstallmentResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class SimulationCallback extends ResponseCallback {
    final CorporateLoanService.SimulationInstallmentListener listener;

    public SimulationCallback(CorporateLoanService.SimulationInstallmentListener simulationListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = simulationListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        // The parameter is reused for the payload, and the next check throws on null, so the
        // listener never receives a null payload.
        object = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(object, "response.response");
        this.listener.onSimulationReceived((SimulationInstallmentResponse)object);
    }
}
