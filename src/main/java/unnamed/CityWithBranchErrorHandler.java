package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for a city list request. The request is closed before the error is reported.
 */
public final class CityWithBranchErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.CityListCallback callback;

    public CityWithBranchErrorHandler(BankApiClient client, BankApiClient.CityListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
