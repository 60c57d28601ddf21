package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the available-dates request. It closes the request, then forwards the error.
 */
public final class AvailableDatesErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.DateListCallback callback;

    public AvailableDatesErrorHandler(BankApiClient client, BankApiClient.DateListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
