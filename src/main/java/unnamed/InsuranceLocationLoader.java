package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.InsuranceService;
import com.dorvevel.networking.model.request.insurance.GetInsuranceApartmentResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceBuildingResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceCityResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceCountyResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceDistrictResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceStreetResponse;
import com.dorvevel.networking.model.request.insurance.GetInsuranceTownResponse;

/**
 * Each callback interface below extends RequestListener, so one object receives both its typed
 * result and the request events shared by every request.
 */
@SuppressWarnings("WeakerAccess")
public final class InsuranceLocationLoader
{
    public final InsuranceService insuranceService;

    /**
     * The service is read from the NetworkManager singleton once, here, and the same instance is
     * kept for the loader's lifetime.
     */
    public InsuranceLocationLoader() {

        final NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(networkManager, "NetworkManager.getInstance()");
        insuranceService = networkManager.getInsuranceService();
    }

    /**
     * A ResponseCallback takes a callback twice: as the typed listener that gets the payload, and
     * as the RequestListener passed to its superclass.
     */
    public interface CityCallback extends RequestListener {
        void onCityLoaded(GetInsuranceCityResponse response);
    }

    public interface TownCallback extends RequestListener {
        void onTownLoaded(GetInsuranceTownResponse response);
    }

    public interface StreetCallback extends RequestListener {
        void onStreetLoaded(GetInsuranceStreetResponse response);
    }

    public interface CountyCallback extends RequestListener {
        void onCountyLoaded(GetInsuranceCountyResponse response);
    }

    public interface DistrictCallback extends RequestListener {
        void onDistrictLoaded(GetInsuranceDistrictResponse response);
    }

    public interface ApartmentCallback extends RequestListener {
        void onApartmentLoaded(GetInsuranceApartmentResponse response);
    }

    public interface BuildingCallback extends RequestListener {
        void onBuildingLoaded(GetInsuranceBuildingResponse response);
    }

}
