/*
 * Wraps a non-null list of City and exposes it through one getter.
 */
package com.dorvevel.networking.model.request.corporateloan;

import com.dorvevel.networking.model.common.City;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetCityListResponse implements Serializable {


    private final List<City> CityList;

    public GetCityListResponse(List<? extends City> CityList) {
        // Fails immediately on a null list.
        Intrinsics.checkNotNullParameter(CityList, "CityList");
        // No copy is made, so the caller's list object is the one returned by getCityList.
        this.CityList = (List<City>) CityList;
    }

    public final List<City> getCityList() {
        return this.CityList;
    }
}
