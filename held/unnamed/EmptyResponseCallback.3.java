/*
 * Adapts a network response for the empty-response listener. The RequestListener goes to the
 * ResponseCallback base, and on success the CompositionResponse payload is cast to EmptyResponse
 * and passed on; failures stay with the base.
 */
package unnamed;

import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class EmptyResponseCallback extends ResponseCallback {
    final CorporateLoanService.EmptyResponseListener listener;

    public EmptyResponseCallback(CorporateLoanService.EmptyResponseListener emptyResponseListener,
            RequestListener requestListener) {
        super(requestListener);
        this.listener = emptyResponseListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        CompositionResponse compositionResponse = (CompositionResponse) obj;
        CorporateLoanService.EmptyResponseListener emptyResponseListener = this.listener;
        Object response = compositionResponse.getResponse();
        // A payload of any other type makes this cast throw ClassCastException.
        emptyResponseListener.onEmptyResponse((EmptyResponse) response);
    }
}
