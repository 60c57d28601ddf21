package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for requests with no result data. It closes the request first, then forwards the
 * error.
 */
public final class CancelAppointmentErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.VoidCallback callback;

    public CancelAppointmentErrorHandler(BankApiClient client, BankApiClient.VoidCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
