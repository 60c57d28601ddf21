package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikAvailableTimesResponse;

/**
 * Success handler for the available-times request.
 */
public final class AvailableTimesResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.TimeListCallback callback;

    public AvailableTimesResponseHandler(BankApiClient client, BankApiClient.TimeListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        // The payload is unwrapped before onAfterRequest, so a payload of another type throws
        // before the request is closed.
        SiramatikAvailableTimesResponse availableTimesResponse =
                (SiramatikAvailableTimesResponse) ((CompositionResponse) response).getResponse();
        callback.onAfterRequest();
        callback.onTimesLoaded(availableTimesResponse.getTimesList());
    }
}
