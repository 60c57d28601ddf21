package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for a city list request. It closes the request first, then forwards the error.
 */
public final class AllCitiesErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.CityListCallback callback;

    public AllCitiesErrorHandler(BankApiClient client, BankApiClient.CityListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
