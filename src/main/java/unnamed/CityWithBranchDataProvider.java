/*
 * Loads the city list for a drop-side component by posting a GetCityListRequest to
 * "/cityhavingbranch" through the application-wide ApiService. The anonymous callback ties the
 * request lifecycle to the component: waiting dialog, city list as options, and parsed errors. The
 * response and error handlers built around it are what postJson is given. The request header is
 * taken from the current app session before the try block, so a missing session throws out of
 * fetchOptions.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.request.atm_branch.GetCityListRequest;

import java.util.List;

/**
 * Same flow as the "/city" provider, but it posts to "/cityhavingbranch" and uses the
 * CityWithBranchResponseHandler and CityWithBranchErrorHandler listeners.
 */
public final class CityWithBranchDataProvider implements ComponentDropSide.DataProvider {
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
                // Errors reach this callback as a VolleyError, and ErrorParser.parseError turns
                // them into what the component's onError receives.
                component.onError(ErrorParser.parseError((VolleyError) volleyError));
            }
        };
        GetCityListRequest request = new GetCityListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // The dialog is shown inside the try, before the URL, JSON body and header map are
            // built, so a failure in that setup still lands in the catch below.
            callback.onBeforeRequest();
            // the listeners forward the response or the error to the callback
            ApiService networkClient = INGApplication.getInstance().apiClient;
            CityWithBranchResponseHandler responseListener = new CityWithBranchResponseHandler(apiClient, callback);
            CityWithBranchErrorHandler errorListener = new CityWithBranchErrorHandler(apiClient, callback);
            networkClient.client.postJson(networkClient.baseUrl + "/cityhavingbranch",
                    networkClient.toJsonObject(request), networkClient.headerToMap(request.getHeader()), responseListener,
                    errorListener, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
