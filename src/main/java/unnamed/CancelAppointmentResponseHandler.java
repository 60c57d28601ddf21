package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Success handler for requests with no result data. The composition payload is fetched but not
 * passed on.
 */
public final class CancelAppointmentResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.VoidCallback callback;

    public CancelAppointmentResponseHandler(BankApiClient client, BankApiClient.VoidCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        ((CompositionResponse) response).getResponse();
        // The request is closed before onSuccess is reported.
        callback.onAfterRequest();
        callback.onSuccess();
    }
}
