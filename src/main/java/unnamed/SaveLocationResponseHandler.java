package unnamed;

/**
 * On success, it ends the request state with onAfterRequest first and then reports completion
 * through onDone.
 */
final class SaveLocationResponseHandler extends JsonResponseHandler {
    final AuthRepository repository;
    final CompletionCallback callback;

    SaveLocationResponseHandler(AuthRepository repository, CompletionCallback dialogListener) {
        this.repository = repository;
        this.callback = dialogListener;
    }

    @Override
    public final void handleResponse(Object result) {
        callback.onAfterRequest();
        callback.onDone();
    }
}
