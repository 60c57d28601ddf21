package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.request.atm_branch.GetCityListRequest;

import java.util.List;

/**
 * Fills a drop-side component from the "/city" endpoint. Results, the waiting dialog and errors
 * are all reported back to that component.
 */
public final class NewAddressCityDataProvider implements ComponentDropSide.DataProvider {
    @Override
    public final void fetchOptions(final ComponentDropSide component) {
        BankApiClient apiClient = new BankApiClient();
        BankApiClient.CityListCallback callback = new BankApiClient.CityListCallback() {
            @Override
            public final void onCitiesLoaded(List<City> list) {
                component.onFetchOptions(list);
            }

            @Override
            public final void onBeforeRequest() {
                component.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                component.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object volleyError) {
                // The error arrives untyped and is cast to VolleyError, so any other type throws
                // ClassCastException here.
                component.onError(ErrorParser.parseError((VolleyError) volleyError));
            }
        };
        GetCityListRequest request = new GetCityListRequest();
        // The session header must be set before posting, because the header is serialized
        // separately from the body below.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            // the listeners forward the response or the error to the callback
            ApiService networkClient = INGApplication.getInstance().apiClient;
            AllCitiesResponseHandler responseListener = new AllCitiesResponseHandler(apiClient, callback);
            AllCitiesErrorHandler errorListener = new AllCitiesErrorHandler(apiClient, callback);
            networkClient.client.postJson(networkClient.baseUrl + "/city", networkClient.toJsonObject(request),
                    networkClient.headerToMap(request.getHeader()), responseListener, errorListener,
                    request.getResponseType());
        } catch (Exception e) {
            // If building or posting the request throws, no listener fires, so the waiting dialog
            // is dismissed and the error is reported here instead.
            callback.onAfterRequest();
            callback.onResponseError(new VolleyError(e));
        }
    }
}
