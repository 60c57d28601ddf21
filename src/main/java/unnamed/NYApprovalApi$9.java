package unnamed;

import com.android.volley.VolleyError;

/**
 * NYP detail error handler. It ends the request state, then forwards the Volley error unchanged.
 */
public final class NYApprovalApi$9 implements ErrorCallback2 {
    final NYApprovalApi apiClient;
    final NYApprovalApi.NYPDetailCallback callback; // the callback for the request

    public NYApprovalApi$9(NYApprovalApi apiClient, NYApprovalApi.NYPDetailCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.onAfterRequest();
        callback.onResponseError(volleyError);
    }
}
