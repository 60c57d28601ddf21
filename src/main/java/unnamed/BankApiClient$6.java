package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler for the appointment detail request. It closes the request, then forwards the
 * VolleyError.
 */
public final class BankApiClient$6 implements ErrorCallback2 {
    final BankApiClient client;
    final BankApiClient.AppointmentDetailCallback callback;

    public BankApiClient$6(BankApiClient client, BankApiClient.AppointmentDetailCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
