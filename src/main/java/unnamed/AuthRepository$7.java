package unnamed;

/**
 * On success, it ends the request state with onAfterRequest first and then reports completion
 * through onDone.
 */
final class AuthRepository$7 extends JsonResponseHandler {
    final AuthRepository repository;
    final CompletionCallback callback;

    AuthRepository$7(AuthRepository repository, CompletionCallback dialogListener) {
        this.repository = repository;
        this.callback = dialogListener;
    }

    @Override
    public final void handleResponse(Object result) {
        callback.onAfterRequest();
        callback.onDone();
    }
}
