/*
 * Request body that filters branches by city and town codes, both sent as strings under
 * lower-camel JSON keys, with the reply read as a CompositionResponse wrapping
 * ListBranchesResponse.
 */
package com.dorvevel.networking.model.request.utility;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ListBranchesResponse;

import java.lang.reflect.Type;

public class ListBranchesRequest extends CompositionRequest {
    @SerializedName("cityCode")
    private String mCityCode;
    @SerializedName("townCode")
    private String mTownCode;

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    public String getTownCode() {
        return mTownCode;
    }

    public void setTownCode(String mTownCode) {
        this.mTownCode = mTownCode;
    }

    /**
     * The anonymous TypeToken subclass keeps the nested generic type, so the parser can build a
     * ListBranchesResponse inside the wrapper.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ListBranchesResponse>>() {
        }.getType();
    }
}
