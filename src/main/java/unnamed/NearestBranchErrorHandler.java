package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the nearest-branch request. It passes the VolleyError on unchanged.
 */
public final class NearestBranchErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.NearestBranchCallback callback;

    public NearestBranchErrorHandler(BankApiClient client, BankApiClient.NearestBranchCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The request is closed before the error is reported.
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
