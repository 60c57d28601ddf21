/*
 * Passes the bonus detail of a successful request to its listener. The payload is taken out of the
 * composition wrapper, null-checked and cast before onBonusDetailReceived is called, so the
 * listener sees only a typed, non-null value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.PosBonusDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.BonusDetailListener] [RequestListener] to call for result
 */
public final class BonusDetailCallback extends ResponseCallback<CompositionResponse<PosBonusDetailResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.BonusDetailListener listener = this.listener;
        Object result = response.getResponse();
        // A wrapper with a null inner response throws here, and the listener is not called.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        // getResponse returns Object on the raw wrapper, so this cast is where the payload gets
        // its type.
        listener.onBonusDetailReceived((PosBonusDetailResponse) result);
    }

    final ObizzQuickPosService.BonusDetailListener listener;

    public BonusDetailCallback(ObizzQuickPosService.BonusDetailListener listener, RequestListener requestListener) {
        // The request listener goes to the base class; this class keeps only the bonus detail
        // listener.
        super(requestListener);
        this.listener = listener;
    }
}
