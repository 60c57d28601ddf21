/*
 * Payload holding the bill order details returned for a reminder; it does not extend
 * CompositionResponse, so it is used wrapped inside it.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.BillOrderInfoModel;

public class GetReminderBillInfoResponse {

    /**
     * Filled from the JSON key "BillOrderInfo"; stays null when that key is missing.
     */
    @SerializedName("BillOrderInfo")
    private BillOrderInfoModel mBillOrderInfoModel;

    public BillOrderInfoModel getBillOrderInfoModel() {
        return mBillOrderInfoModel;
    }

    public void setBillOrderInfoModel(BillOrderInfoModel billOrderInfoModel) {
        this.mBillOrderInfoModel = billOrderInfoModel;
    }
}
