/*
 * Turns a JSON response into ActionCallback calls: the body is ignored, onAfterRequest ends the
 * request, and then onSuccess reports completion without data.
 */
package unnamed;

public final class PatternLockSuccessCallback extends JsonResponseHandler {
    final ServiceCallbackFactory factory;
    final ActionCallback callback;

    public PatternLockSuccessCallback(ServiceCallbackFactory factory, ActionCallback callback) {
        this.factory = factory;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        this.callback.onAfterRequest();
        this.callback.onSuccess();
    }
}
