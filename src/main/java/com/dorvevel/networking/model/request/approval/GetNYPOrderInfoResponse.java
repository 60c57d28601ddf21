/*
 * Response model holding the single NYPOrderInfo object read from the OrderInfo key.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;

public class GetNYPOrderInfoResponse {

    @SerializedName("OrderInfo")
    private NYPOrderInfo mOrderInfo;

    public NYPOrderInfo getOrderInfo() {
        return mOrderInfo;
    }

}
