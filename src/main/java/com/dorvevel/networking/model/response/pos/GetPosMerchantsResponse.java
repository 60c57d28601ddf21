/*
 * Carries the merchant list decoded from the "POSMerchantList" key; getPosMerchantList returns the
 * stored list as is, or null if absent.
 */
package com.dorvevel.networking.model.response.pos;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.PosMerchant;

import java.util.List;

public class GetPosMerchantsResponse {

    @SerializedName("POSMerchantList")
    private List<PosMerchant> mPosMerchantList;

    public List<PosMerchant> getPosMerchantList() {
        return mPosMerchantList;
    }
}
