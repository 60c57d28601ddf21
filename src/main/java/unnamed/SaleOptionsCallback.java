/*
 * Delivers the sale options of a successful request to its listener. Success unwraps the payload,
 * null-checks it and casts it to PosSaleOptionsResponse. Failure is passed straight to the base
 * class, so the sale options listener is never told about it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.quickpos.PosSaleOptionsResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.SaleOptionsListener] to call for result
 */
public final class SaleOptionsCallback extends ResponseCallback<CompositionResponse<PosSaleOptionsResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.SaleOptionsListener listener = this.listener;
        Object result = response.getResponse();
        // Throws if the wrapper holds no inner response, before the listener is called.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        listener.onSaleOptionsReceived((PosSaleOptionsResponse) result);
    }

    @Override
    public final void onFail(INGError error) {
        // Only the base class's failure handling runs; the sale options listener itself receives
        // nothing on failure.
        super.onFail(error);
    }

    final ObizzQuickPosService.SaleOptionsListener listener;

    public SaleOptionsCallback(ObizzQuickPosService.SaleOptionsListener listener, RequestListener requestListener) {
        // The request listener goes to the base class; this class keeps only the sale options
        // listener.
        super(requestListener);
        this.listener = listener;
    }
}
