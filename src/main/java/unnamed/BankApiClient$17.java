package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for a branch list request. The request is closed before the VolleyError is passed
 * on.
 */
public final class BankApiClient$17 implements ErrorCallback2 {
    final BankApiClient client;
    final BankApiClient.BranchListCallback callback;

    public BankApiClient$17(BankApiClient client, BankApiClient.BranchListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
