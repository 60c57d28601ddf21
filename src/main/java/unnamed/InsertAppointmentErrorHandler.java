package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for creating an appointment. It closes the request first, then forwards the
 * VolleyError.
 */
public final class InsertAppointmentErrorHandler implements RequestErrorListener {
    final BankApiClient client;
    final BankApiClient.AppointmentCodeCallback callback;

    public InsertAppointmentErrorHandler(BankApiClient client, BankApiClient.AppointmentCodeCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
