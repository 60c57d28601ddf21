/*
 * Loads the towns of the city already chosen in a stepped form and hands them to a drop-down
 * component as options. fetchOptions reads the city from the component's scope. It builds a
 * callback whose methods show and dismiss the waiting dialog, deliver the town list and report a
 * parsed Volley error. It then posts through the application-wide ApiService with success and
 * error listeners built around that callback.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.hybrid.Town;
import com.dorvevel.networking.model.request.atm_branch.GetTownListRequest;

import java.util.List;

import org.json.JSONObject;

public final class TownOptionsProvider implements ComponentDropSide.DataProvider {
    @Override
    public final void fetchOptions(final ComponentDropSide dropSide) {
        City city;
        // Nothing is requested and no dialog is shown while the "TAG_IL" scope value is null, for
        // example before any city is picked.
        if ((city = (City)dropSide.getComponentScope().getValue("TAG_IL")) != null) {
            final int cityCode = (int)city.getCode();

            BankApiClient bankApiClient = new BankApiClient();
            BankApiClient.TownListCallback townListCallback = new BankApiClient.TownListCallback() {
                @Override
                public final void onTownsLoaded(List<Town> townListResponse) {
                    dropSide.onFetchOptions(townListResponse);
                }
                @Override
                public final void onBeforeRequest() {
                    dropSide.showWaitingDialog();
                }
                @Override
                public final void onAfterRequest() {
                    dropSide.dismissWaitingDialog();
                }
                @Override
                public final void onResponseError(Object error) {
                    dropSide.onError(ErrorParser.parseError((VolleyError)error));
                }
            };
            GetTownListRequest request = new GetTownListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            try {
                // The dialog is shown before the post is handed to the client, so it is already up
                // when either listener can fire.
                townListCallback.onBeforeRequest();
                ApiService toJson = INGApplication.getInstance().apiClient;
                BankApiClient.TownSuccessListener successListener = new BankApiClient.TownSuccessListener(bankApiClient, townListCallback);
                BankApiClient.TownErrorListener errorListener = new BankApiClient.TownErrorListener(bankApiClient, townListCallback);

                JSONObject body = new JSONObject();
                // A city code of 34 gives baseUrl + "/town?CityCode=34", and the body is an empty
                // JSON object.
                toJson.client.post(toJson.baseUrl + "/town?CityCode=" + Integer.valueOf(cityCode).toString(),
                        body, toJson.headerToMap(request.getHeader()),
                        successListener,
                        errorListener, request.getResponseType());
            } catch (Exception ex) {
                // Any exception from building or sending the request only dismisses the waiting
                // dialog here.
                townListCallback.onAfterRequest();
            }
        }
    }
}
