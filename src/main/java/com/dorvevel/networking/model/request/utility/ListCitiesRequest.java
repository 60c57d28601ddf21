/*
 * Request body asking for the cities of one country by a string country code, with the reply typed
 * as a CompositionResponse wrapping ListCitiesResponse.
 */
package com.dorvevel.networking.model.request.utility;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ListCitiesResponse;

import java.lang.reflect.Type;

public class ListCitiesRequest extends CompositionRequest {
    /**
     * Left null if never set, and Gson by default drops null fields, so the countryCode key would
     * then be absent from the JSON.
     */
    @SerializedName("countryCode")
    private String mCountryCode;

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ListCitiesResponse>>() {
        }.getType();
    }
}
