/*
 * Signals completion to its CompletionCallback, calling onAfterRequest then onDone.
 */
package unnamed;

public final class CompletionHandler extends JsonResponseHandler {
    final AtmBranchListLoader service;
    final CompletionCallback callback;

    public CompletionHandler(AtmBranchListLoader atmBranchService2, CompletionCallback completionCallback) {
        this.service = atmBranchService2;
        this.callback = completionCallback;
    }

    @Override
    public final void handleResponse(Object result) {
        // The result is never cast or read, so any value, including null, counts as success.
        this.callback.onAfterRequest();
        this.callback.onDone();
    }
}
