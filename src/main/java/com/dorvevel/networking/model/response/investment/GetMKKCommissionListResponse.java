/*
 * Holds the MKKCommissionListItem entries Gson reads from the JSON key MkkCommissionsList. Parsing
 * depends on that annotation value, not on the field name.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fon.MKKCommissionListItem;

import java.util.List;

public class GetMKKCommissionListResponse {

    @SerializedName("MkkCommissionsList")
    private List<MKKCommissionListItem> mkkCommissionList;

    public List<MKKCommissionListItem> getMkkCommissionList() {
        return mkkCommissionList;
    }

    public void setMkkCommissionList(List<MKKCommissionListItem> mkkCommissionList) {
        this.mkkCommissionList = mkkCommissionList;
    }
}
