/*
 * Completes a request that carries no result. The reply's payload is fetched and discarded, so a
 * non-CompositionResponse reply throws at the cast, and success is signalled only by
 * onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class PlainSuccessListener extends JsonResponseHandler {
    final CardSpendingMapApi spendingMapApi;

    final PlainCallback callback;

    public PlainSuccessListener(CardSpendingMapApi spendingMapApi, PlainCallback callback) {
        super();

        this.spendingMapApi = spendingMapApi;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object compositionResponse) {
        ((CompositionResponse) compositionResponse).getResponse();
        callback.onAfterRequest();
    }
}
