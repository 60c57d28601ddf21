package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.atm_branch.GetTownListResponse;

/**
 * Success handler for a town list request.
 */
public final class TownListResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.TownListCallback callback;

    public TownListResponseHandler(BankApiClient client, BankApiClient.TownListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse resp = (CompositionResponse) response;
        // onAfterRequest runs before the cast, so the waiting state is closed even if the payload
        // type differs.
        callback.onAfterRequest();
        GetTownListResponse townListResponse = (GetTownListResponse) resp.getResponse();
        callback.onTownsLoaded(townListResponse.getTownList());
    }
}
