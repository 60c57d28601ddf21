/*
 * Pairs an order detail id with a status code for a reject request; Gson writes both fields under
 * the quoted keys.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;

public class OrderDetailRejectInfo {
    @SerializedName("OrderDetailId")
    private int mOrderDetailId;
    @SerializedName("OrderDetailStatus")
    private int mOrderDetailStatus;

    public OrderDetailRejectInfo(int mOrderDetailId, int mOrderDetailStatus) {
        this.mOrderDetailId = mOrderDetailId;
        this.mOrderDetailStatus = mOrderDetailStatus;
    }
}
