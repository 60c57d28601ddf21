package unnamed;

import com.android.volley.VolleyError;

/**
 * NYP detail error handler. It ends the request state, then forwards the Volley error unchanged.
 */
public final class NYPDetailErrorHandler implements RequestErrorListener {
    final NYApprovalApi apiClient;
    final NYApprovalApi.NYPDetailCallback callback; // the callback for the request

    public NYPDetailErrorHandler(NYApprovalApi apiClient, NYApprovalApi.NYPDetailCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
