/*
 * Tells its listener that a clear request succeeded. The empty response body is never read.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.OkcTypeListener] to call for result
 */
public final class ClearCallback extends ResponseCallback<CompositionResponse<EmptyResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        // No null check runs and the response is not touched, so onCleared is called whatever
        // argument arrives.
        this.listener.onCleared();
    }

    final ObizzQuickPosService.OkcTypeListener listener;

    public ClearCallback(ObizzQuickPosService.OkcTypeListener listener, RequestListener requestListener) {
        // The request listener goes to the base class; only the listener is kept here.
        super(requestListener);
        this.listener = listener;
    }
}
