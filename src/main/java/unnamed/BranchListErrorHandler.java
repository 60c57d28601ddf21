package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for a branch list request. The request is closed before the VolleyError is passed
 * on.
 */
public final class BranchListErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.BranchListCallback callback;

    public BranchListErrorHandler(BankApiClient client, BankApiClient.BranchListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
