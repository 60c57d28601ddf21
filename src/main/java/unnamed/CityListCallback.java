package unnamed;

import com.dorvevel.networking.model.common.City;

import java.util.List;

/**
 * Callback for city list request.
 * 
 */
public interface CityListCallback extends RequestListener {

    /**
     * Callback for list of cities.
     * 
     * @param cities
     *            List of cities.
     */
    void onCities(List<City> cities);
}
