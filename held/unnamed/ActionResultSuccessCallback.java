package unnamed;

public final class ActionResultSuccessCallback extends JsonResponseHandler {
    final ServiceCallbackFactory factory;
    final ActionResultCallback callback;

    public ActionResultSuccessCallback(ServiceCallbackFactory factory, ActionResultCallback callback) {
        this.factory = factory;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        this.callback.onAfterRequest();
        callback.onSuccess();
    }
}
