package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the appointment detail request. It closes the request, then forwards the
 * VolleyError.
 */
public final class AppointmentDetailErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.AppointmentDetailCallback callback;

    public AppointmentDetailErrorHandler(BankApiClient client, BankApiClient.AppointmentDetailCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
