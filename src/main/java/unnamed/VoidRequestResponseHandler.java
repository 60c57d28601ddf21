package unnamed;

public final class VoidRequestResponseHandler extends JsonResponseHandler {
    final VoidRequestApi api;
    final VoidRequestApi.VoidRequestListener listener;

    public VoidRequestResponseHandler(VoidRequestApi voidRequestApi, VoidRequestApi.VoidRequestListener voidRequestListener) {
        this.api = voidRequestApi;
        this.listener = voidRequestListener;
    }

    /**
     * The response body is ignored. Completion is signalled first, then the request is finished.
     */
    @Override
    public final void handleResponse(Object response) {
        this.listener.onCompleted();
        this.listener.onAfterRequest();
    }
}
