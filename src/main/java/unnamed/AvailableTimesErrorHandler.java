package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the time list request. It closes the request first, then forwards the error.
 */
public final class AvailableTimesErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.TimeListCallback callback;

    public AvailableTimesErrorHandler(BankApiClient client, BankApiClient.TimeListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
