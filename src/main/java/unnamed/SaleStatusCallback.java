/*
 * Reports the flow status from a status request to its listener. On success only the status field
 * of the payload is passed on. On failure the base class handles the error first, then the same
 * listener gets it through onRequestError.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.quickpos.GetPosSaleStatusResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.Listener] to call for result
 */
public final class SaleStatusCallback extends ResponseCallback<CompositionResponse<GetPosSaleStatusResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // There is no check that the inner response is non-null, so a null payload throws a
        // NullPointerException when getPosFlowStatus is called.
        this.listener.onFlowStatusChanged(((GetPosSaleStatusResponse)response.getResponse()).getPosFlowStatus());
    }

    @Override
    public final void onFail(INGError error) {
        super.onFail(error);
        // Runs after the base handling, so the listener hears of the error even though no request
        // listener was given.
        this.listener.onRequestError(error);
    }

    final ObizzQuickPosService.Listener listener;

    public SaleStatusCallback(ObizzQuickPosService.Listener listener) {
        // null is passed as the base class's request listener; errors reach the caller through
        // onFail instead.
        super(null);
        this.listener = listener;
    }
}
