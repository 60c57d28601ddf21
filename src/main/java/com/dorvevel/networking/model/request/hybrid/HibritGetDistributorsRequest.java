/*
 * Request for distributors that sends one product object and reads its reply as HibritResponse
 * wrapping HibritGetDistributorsResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.hybrid.HybridProduct;
import com.dorvevel.networking.model.response.hybrid.HibritGetDistributorsResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetDistributorsRequest extends HibritRequest {

    /**
     * Serialized as a nested JSON object using HybridProduct's own field mapping; it stays null
     * until setProduct is called.
     */
    @SerializedName("product")
    private HybridProduct product;

    public HybridProduct getProduct() {
        return product;
    }

    public void setProduct(HybridProduct product) {
        this.product = product;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritGetDistributorsResponse>>() {
        }.getType();
    }
}
