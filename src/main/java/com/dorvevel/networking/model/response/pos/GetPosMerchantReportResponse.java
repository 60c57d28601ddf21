/*
 * Wraps the list Gson decodes from the "POSMerchantReport" key; the getter returns that same list,
 * or null when the key is missing.
 */
package com.dorvevel.networking.model.response.pos;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.PosMerchantReport;

import java.util.List;

public class GetPosMerchantReportResponse {

    @SerializedName("POSMerchantReport")
    private List<PosMerchantReport> mPosMerchantReportList;

    public List<PosMerchantReport> getPosMerchantReportList() {
        return mPosMerchantReportList;
    }

}
