package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.AtmBranchService;
import com.dorvevel.networking.model.request.atm_branch.GetCityListResponse;
import com.dorvevel.networking.model.request.atm_branch.GetDistrictListResponse;
import com.dorvevel.networking.model.request.atm_branch.GetTownListResponse;

/**
 * Holds the ATM and branch service plus the listener types for city, district, town and
 * plain-completion requests.
 */
public final class AtmBranchListLoader {
    public final AtmBranchService service;

    /**
     * Each listener extends RequestListener; its own method receives the unwrapped response from
     * the matching callback.
     */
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

    /**
     * The service is read once here and kept in a final field.
     */
    public AtmBranchListLoader() {
        NetworkManager instance = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "NetworkManager.getInstance()");
        this.service = instance.getAtmBranchService();
    }
}
