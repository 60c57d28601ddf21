package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;

/**
 * Success handler for a city list request. It mirrors BankApiClient$1 with the steps reordered.
 */
public final class BankApiClient$11 extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.CityListCallback callback;

    public BankApiClient$11(BankApiClient client, BankApiClient.CityListCallback callback) {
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
