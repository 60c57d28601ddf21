package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.siramatik.SiramatikAvailableDatesResponse;

/**
 * Success handler for the available-dates request.
 */
public final class AvailableDatesResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.DateListCallback callback;

    public AvailableDatesResponseHandler(BankApiClient client, BankApiClient.DateListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        // The payload is unwrapped before onAfterRequest, so a payload of another type throws
        // before the request is closed.
        SiramatikAvailableDatesResponse availableDatesResponse =
                (SiramatikAvailableDatesResponse) ((CompositionResponse) response).getResponse();
        callback.onAfterRequest();
        callback.onDatesLoaded(availableDatesResponse.getDateList());
    }
}
