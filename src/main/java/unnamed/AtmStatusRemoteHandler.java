/*
 * Handles a successful request for its ActionCallback by casting the result to
 * CompositionResponse, calling onAfterRequest, then onSuccess with no arguments, so no response
 * data reaches the callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class AtmStatusRemoteHandler extends JsonResponseHandler {
    final AtmStatusRemote service;
    final ActionCallback callback;

    public AtmStatusRemoteHandler(AtmStatusRemote service, ActionCallback iRequest) {
        this.service = service;
        this.callback = iRequest;
    }

    @Override
    public final void handleResponse(Object result) {
        // A result that is not a CompositionResponse throws here, before either callback method
        // runs.
        CompositionResponse compositionResponse = (CompositionResponse) result;
        this.callback.onAfterRequest();
        compositionResponse.getResponse();
        this.callback.onSuccess();
    }
}
