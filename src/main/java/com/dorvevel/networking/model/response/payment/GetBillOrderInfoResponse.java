/*
 * Holds the BillOrderInfo object of a reply, null if absent. The setter lets other code replace
 * it, and Java serialization of this object also needs BillOrderInfoModel to be Serializable.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.BillOrderInfoModel;

import java.io.Serializable;

public class GetBillOrderInfoResponse implements Serializable {

    @SerializedName("BillOrderInfo")
    private BillOrderInfoModel billOrderInfo;

    public BillOrderInfoModel getBillOrderInfo() {
        return billOrderInfo;
    }

    public void setBillOrderInfo(BillOrderInfoModel billOrderInfo) {
        this.billOrderInfo = billOrderInfo;
    }
}
