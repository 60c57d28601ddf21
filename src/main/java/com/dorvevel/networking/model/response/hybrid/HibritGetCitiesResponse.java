package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.City;

import java.util.List;

/**
 * Adds the City list from CityList; Gson alone fills it, and it stays null without that key.
 */
public class HibritGetCitiesResponse extends HibritResponse {

    @SerializedName("CityList")
    private List<City> CityList;

    public List<City> getCityList() {
        return CityList;
    }
}
