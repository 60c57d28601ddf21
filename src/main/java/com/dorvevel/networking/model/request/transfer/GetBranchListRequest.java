/*
 * Asks for branches in one city, sending CityCode as a JSON number, and reads the reply as a
 * CompositionResponse wrapping GetBranchListResponse.
 */
package com.dorvevel.networking.model.request.transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.eorange.GetBranchListResponse;

import java.lang.reflect.Type;

public class GetBranchListRequest extends CompositionRequest {

    /**
     * Being a primitive int, this field is never null and reads 0 until setCityCode is called.
     */
    @SerializedName("CityCode")
    private int cityCode;

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetBranchListResponse>>() {
        }.getType();
    }
}
