package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for a town list request. It closes the request first, then forwards the error.
 */
public final class TownListErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.TownListCallback callback;

    public TownListErrorHandler(BankApiClient client, BankApiClient.TownListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
