/*
 * Turns a JSON response into ActionCallback calls: the response body is ignored, onAfterRequest
 * ends the request, and then onSuccess reports completion with no data.
 */
package unnamed;

public final class ActionResultSuccessCallback extends JsonResponseHandler {
    final ServiceCallbackFactory factory;
    final ActionCallback callback;

    public ActionResultSuccessCallback(ServiceCallbackFactory factory, ActionCallback callback) {
        this.factory = factory;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        this.callback.onAfterRequest();
        callback.onSuccess();
    }
}
