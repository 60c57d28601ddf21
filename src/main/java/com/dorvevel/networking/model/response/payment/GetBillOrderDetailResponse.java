/*
 * Reads the BillOrderDetail object of a reply, null when absent. Being Serializable also requires
 * BillOrderDetail to be Serializable when an instance is written.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.BillOrderDetail;

import java.io.Serializable;

public class GetBillOrderDetailResponse implements Serializable {

    @SerializedName("BillOrderDetail")
    private BillOrderDetail mBillOrderDetail;

    public BillOrderDetail getBillOrderDetail() {
        return mBillOrderDetail;
    }
}
