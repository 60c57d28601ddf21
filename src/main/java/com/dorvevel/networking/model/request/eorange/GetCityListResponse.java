/*
 * Wraps a non-null list of City entries, kept in a final field and exposed through its getter.
 */
package com.dorvevel.networking.model.request.eorange;

import com.dorvevel.networking.model.common.City;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetCityListResponse implements Serializable {
    private final List<City> CityList;

    /**
     * A null list is rejected by Intrinsics.checkNotNullParameter. The cast keeps the same list
     * instance rather than a copy.
     */
    public GetCityListResponse(List<? extends City> cityList) {
        Intrinsics.checkNotNullParameter(cityList, "CityList");
        this.CityList = (List<City>) cityList;
    }

    public final List<City> getCityList() {
        return this.CityList;
    }
}
