package unnamed;

import com.dorvevel.networking.model.common.City;

import java.util.List;

/**
 * Written from its caller (the business applications' city picker, `CityDataProvider`): gets the
 * cities that `CityApi.CityListCallback` received.
 */
public interface DropsideListener extends RequestListener {
    void onCitiesFetched(List<? extends City> list);
}
