/*
 * Request for branches that sends one city code and reads its reply as HibritResponse wrapping
 * HibritGetBranchesResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetBranchesResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetBranchesRequest extends HibritRequest {

    /**
     * Primitive long, so a request whose city code was never set still sends cityCode as 0.
     */
    @SerializedName("cityCode")
    private long cityCode;

    public long getCityCode() {
        return cityCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritGetBranchesResponse>>() {
        }.getType();
    }
}
