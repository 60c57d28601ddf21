/*
 * Hands the POS offers from a successful request to its listener. onSuccess takes the
 * GetPosOffersResponse out of the composition wrapper, requires it to be non-null and passes it to
 * onPosOffersReceived.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.GetPosOffersResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.PosOffersListener] [RequestListener] to call for result
 */
public final class PosOffersCallback extends ResponseCallback<CompositionResponse<GetPosOffersResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.PosOffersListener listener = this.listener;
        Object result = response.getResponse();
        // A wrapper with no inner response throws here, so the listener never receives null.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        // The raw wrapper gives Object, so this cast sets the payload type and fails if it is
        // another type.
        listener.onPosOffersReceived((GetPosOffersResponse) result);
    }

    final ObizzQuickPosService.PosOffersListener listener;

    PosOffersCallback(ObizzQuickPosService.PosOffersListener listener, RequestListener requestListener) {
        // Package-private; the request listener goes to the base class while this class keeps the
        // offers listener.
        super(requestListener);
        this.listener = listener;
    }
}
