package unnamed;

import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * A bank's cities (/city/bank): ends the request, then hands the list on (missing class, written
 * from EftActivity.loadBankCities).
 */
public final class CityListSuccessListener extends JsonResponseHandler {
    final BankCityCallback callback;
    final RequestListener requestListener;

    public CityListSuccessListener(BankCityCallback callback, RequestListener requestListener) {
        this.callback = callback;
        this.requestListener = requestListener;
    }

    @Override
    public void handleResponse(Object response) {
        requestListener.onAfterRequest();
        callback.onCitiesLoaded(((GetCityListResponse) ((CompositionResponse) response).getResponse()).getCityList());
    }
}
