package unnamed;

import com.dorvevel.networking.model.common.City;

import java.util.List;

/** What QuickPosApi.CityListCallback hands the quick POS cities to (QuickPosCityDataProvider). */
public interface CityListListener extends RequestListener {
    void onCitiesLoaded(List<? extends City> list);
}
