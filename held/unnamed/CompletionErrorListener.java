package unnamed;

import com.android.volley.VolleyError;

public final class CompletionErrorListener implements ErrorCallback2 {
    final AtmBranchService2 service;
    final CompletionCallback callback;

    public CompletionErrorListener(AtmBranchService2 atmBranchService2, CompletionCallback completionCallback) {
        this.service = atmBranchService2;
        this.callback = completionCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Same order as on success: onAfterRequest, then the error forwarded.
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
