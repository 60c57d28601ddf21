/*
 * Request body asking for the towns of one city by string city code, under the same cityCode key
 * that ListBranchesRequest uses, with the reply typed as a CompositionResponse wrapping
 * ListTownsResponse.
 */
package com.dorvevel.networking.model.request.utility;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ListTownsResponse;

import java.lang.reflect.Type;

public class ListTownsRequest extends CompositionRequest {
    @SerializedName("cityCode")
    private String mCityCode;

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type argument past erasure.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ListTownsResponse>>() {
        }.getType();
    }
}
