/*
 * Response model holding the NYPOrderDetailInfo list from the OrderDetailInfoList key. The list is
 * null when that key is absent.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNYPDetailResponse {

    @SerializedName("OrderDetailInfoList")
    private List<NYPOrderDetailInfo> mOrderDetailInfoList;

    public List<NYPOrderDetailInfo> getOrderDetailInfoList() {
        return mOrderDetailInfoList;
    }
}
