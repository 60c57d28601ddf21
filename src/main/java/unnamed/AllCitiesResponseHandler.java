package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;

/**
 * Success handler for a city list request. It mirrors CityWithBranchResponseHandler with the steps reordered.
 */
public final class AllCitiesResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.CityListCallback callback;

    public AllCitiesResponseHandler(BankApiClient client, BankApiClient.CityListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse resp = (CompositionResponse) response;
        // onAfterRequest runs before the cast, so the waiting state is closed even if the payload
        // has another type.
        callback.onAfterRequest();
        GetCityListResponse cityListResponse = (GetCityListResponse) resp.getResponse();
        callback.onCitiesLoaded(cityListResponse.getCityList());
    }
}
