package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Success handler for requests with no result data. The composition payload is fetched but not
 * passed on.
 */
public final class BankApiClient$7 extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.VoidCallback callback;

    public BankApiClient$7(BankApiClient client, BankApiClient.VoidCallback callback) {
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
