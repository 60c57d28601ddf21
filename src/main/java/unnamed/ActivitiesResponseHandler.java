/*
 * Handles a successful account activity response by ending the callback's request phase and then
 * signalling completion. No response data reaches the callback, so onComplete carries no result.
 */
package unnamed;

import com.google.gson.Gson;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ActivitiesResponseHandler extends JsonResponseHandler {
    final AccountActivityRepository repository;
    final ActivityCallback callback;

    public ActivitiesResponseHandler(AccountActivityRepository repository, ActivityCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object result) {
        CompositionResponse compositionResponse = (CompositionResponse) result;
        new Gson().toJson(compositionResponse);
        compositionResponse.getResponse();
        callback.onAfterRequest();
        callback.onComplete();
    }
}
