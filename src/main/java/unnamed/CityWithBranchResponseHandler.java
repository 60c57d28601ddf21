package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;

/**
 * Success handler for a city list request, bound to a CityListCallback.
 */
public final class CityWithBranchResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.CityListCallback callback;

    public CityWithBranchResponseHandler(BankApiClient client, BankApiClient.CityListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        // The cast runs first, so onAfterRequest is reached only when the payload is a
        // GetCityListResponse.
        GetCityListResponse cityListResponse = (GetCityListResponse
                ) (((CompositionResponse) response).getResponse());
        callback.onAfterRequest();
        callback.onCitiesLoaded(cityListResponse.getCityList());
    }
}
