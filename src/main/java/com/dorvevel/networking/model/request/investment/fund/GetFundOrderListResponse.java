/*
 * Reply payload holding the FundOrderList array, itself a CompositionResponse subtype; Gson fills
 * the field by reflection, so it stays null when the key is missing, and the getter hands back
 * that stored list directly.
 */
package com.dorvevel.networking.model.request.investment.fund;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fon.FundOrderListItemModel;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.List;

public class GetFundOrderListResponse extends CompositionResponse<FundOrderListItemModel> {

    @SerializedName("FundOrderList")
    List<FundOrderListItemModel> fundOrderList;

    public List<FundOrderListItemModel> getFundOrderList() {
        return fundOrderList;
    }
}
