/*
 * Delivers the advantages payload of a successful request. onSuccess takes the inner response out
 * of the composition wrapper, checks it is not null, casts it and hands it to the advantages
 * listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.PosAdvantagesResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.AdvantagesListener] to call for result
 */
public final class AdvantagesCallback extends ResponseCallback<CompositionResponse<PosAdvantagesResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.AdvantagesListener listener = this.listener;
        Object result = response.getResponse();
        // Throws if the wrapper holds no inner response, so the listener never receives null.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        // The cast relies on the wrapper carrying PosAdvantagesResponse; any other payload type
        // fails here with a ClassCastException.
        listener.onAdvantagesReceived((PosAdvantagesResponse) result);
    }

    final ObizzQuickPosService.AdvantagesListener listener;

    public AdvantagesCallback(ObizzQuickPosService.AdvantagesListener listener, RequestListener requestListener) {
        // The request listener goes to the base class; this class keeps only the advantages
        // listener.
        super(requestListener);
        this.listener = listener;
    }
}
