package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for creating an appointment. It closes the request first, then forwards the
 * VolleyError.
 */
public final class BankApiClient$4 implements ErrorCallback2 {
    final BankApiClient client;
    final BankApiClient.AppointmentCodeCallback callback;

    public BankApiClient$4(BankApiClient client, BankApiClient.AppointmentCodeCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
