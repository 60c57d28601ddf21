/*
 * Relays a failed request to its CompletionCallback, calling onAfterRequest before onResponseError
 * and passing the VolleyError through as received, mirroring the success path that ends in onDone.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class CompletionErrorListener implements RequestErrorListener {
    final AtmBranchListLoader service;
    final CompletionCallback callback;

    public CompletionErrorListener(AtmBranchListLoader atmBranchService2, CompletionCallback completionCallback) {
        this.service = atmBranchService2;
        this.callback = completionCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
