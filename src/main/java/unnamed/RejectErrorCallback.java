/*
 * Error listener for a request owned by a VoidCallback. It ends the request with onAfterRequest,
 * then passes the VolleyError to onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RejectErrorCallback implements RequestErrorListener {
    final NYApprovalApi approvalApi;
    final NYApprovalApi.VoidCallback callback; // the callback for the request

    public RejectErrorCallback(NYApprovalApi api, NYApprovalApi.VoidCallback callback) {
        this.approvalApi = api;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Ending the request first lets the error handler run after any waiting state is gone.
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
