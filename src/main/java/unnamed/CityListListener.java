package unnamed;

import com.dorvevel.networking.model.common.City;

import java.util.List;

/** What QuickPosApi.CityListCallback hands the quick POS cities to (CityDataProvider2). */
public interface CityListListener extends RequestListener {
    void onCitiesLoaded(List<? extends City> list);
}
