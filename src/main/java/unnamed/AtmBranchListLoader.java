/*
 * Loads ATM and branch lookup data: towns and districts through the service taken from the network
 * manager, and the map's channel list posted as JSON through the application's API client. Each
 * request calls onBeforeRequest before it is sent, then hands a callback object the listener,
 * which receives the typed response. The four nested interfaces extend RequestListener with one
 * completion method each. The town and district ones are served here, while
 * CityListResponseHandler and LoadedCallback use the city and loaded ones.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.AtmBranchService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestFactory;
import com.dorvevel.networking.model.request.map.ListAtmBranchRequest;
import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;
import com.dorvevel.networking.model.request.atm_branch.GetDistrictListResponse;
import com.dorvevel.networking.model.request.atm_branch.GetTownListResponse;

import retrofit2.Callback;

public final class AtmBranchListLoader {
    /**
     * Obtained once in the constructor and reused for every town and district request.
     */
    public final AtmBranchService service;

    public interface CityListListener extends RequestListener {
        void onCityListLoaded(GetCityListResponse getCityListResponse);
    }

    public interface DistrictListListener extends RequestListener {
        void onDistrictListLoaded(GetDistrictListResponse getDistrictListResponse);
    }

    public interface LoadedListener extends RequestListener {
        void onLoaded();
    }

    public interface TownListListener extends RequestListener {
        void onTownListLoaded(GetTownListResponse getTownListResponse);
    }

    public AtmBranchListLoader() {
        NetworkManager instance = NetworkManager.getInstance();
        // Construction fails at once if the network manager singleton is null, instead of at the
        // first request.
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.service = instance.getAtmBranchService();
    }

    /**
     * The towns of a city; onBeforeRequest runs before the call is enqueued, and TownListCallback
     * reports the list or the error.
     */
    public final void getTownList(long cityId, TownListListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        // The listener goes in twice: as the typed TownListListener for the result and as the
        // RequestListener given to the ResponseCallback constructor. enqueue returns at once, and
        // the callback runs when the call completes.
        this.service.getTownList(cityId).enqueue((Callback) new TownListCallback(listener, listener));
    }

    /**
     * The districts of a town, as getTownList.
     */
    public final void getDistrictList(long cityId, long townId, DistrictListListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        // Both ids go to the service; as with towns, one listener object fills both callback
        // roles.
        this.service.getDistrictList(cityId, townId).enqueue((Callback) new DistrictListCallback(listener, listener));
    }

    /**
     * The ATMs and branches for the map, posted to "/atmbranch/list"; ChannelListHandler hands the
     * list to the callback, ChannelListErrorListener the error. If sending throws, only
     * onAfterRequest follows.
     */
    public final void getChannelList(ChannelListCallback callback) {
        ApiService apiService = INGApplication.getInstance().apiClient;
        // The header comes from the current app session, and the request also supplies the
        // response type that postJson is given.
        ListAtmBranchRequest request = RequestFactory.CreateListAtmBranchRequest(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            // The URL is the API client's base URL plus the path; the handler and the error
            // listener both receive this loader and the callback.
            apiService.client.postJson(apiService.baseUrl + "/atmbranch/list", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), new ChannelListHandler(this, callback),
                    new ChannelListErrorListener(this, callback), request.getResponseType());
        } catch (Exception e) {
            // Also reached if onBeforeRequest itself or the JSON and header conversion throws,
            // since those run inside the try.
            callback.onAfterRequest();
        }
    }
}
