package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for a city list request. It closes the request first, then forwards the error.
 */
public final class BankApiClient$13 implements ErrorCallback2 {
    final BankApiClient client;
    final BankApiClient.CityListCallback callback;

    public BankApiClient$13(BankApiClient client, BankApiClient.CityListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
