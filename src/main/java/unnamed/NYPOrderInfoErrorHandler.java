package unnamed;

import com.android.volley.VolleyError;

/**
 * Order-info error handler. It ends the request state, then forwards the Volley error to the same
 * callback.
 */
public final class NYPOrderInfoErrorHandler implements RequestErrorListener {
    final NYApprovalApi apiClient;
    final NYApprovalApi.NYPOrderInfoCallback callback; // the callback for the request

    public NYPOrderInfoErrorHandler(NYApprovalApi apiClient, NYApprovalApi.NYPOrderInfoCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
