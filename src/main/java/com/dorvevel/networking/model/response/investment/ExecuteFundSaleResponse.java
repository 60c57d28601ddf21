/*
 * Models the reply to executing a fund sale, parsed by Gson from the JSON keys named in
 * @SerializedName. The receipt and order number can also be replaced by hand through setters. The
 * approval id can only be read.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Receipt;

import java.io.Serializable;
import java.util.Date;

public class ExecuteFundSaleResponse implements Serializable {
    @SerializedName("Receipt")
    private Receipt mReceipt;

    @SerializedName("OrderNumber")
    private int mOrderNumber;

    /**
     * The approval id as a long; it is left at 0 when the JSON has no ApprovalId key.
     */
    @SerializedName("ApprovalId")
    private long mApprovalId;

    @SerializedName("EstimatedAmount")
    private Amount mEstimatedAmount;

    @SerializedName("PriceFinalDate")
    private Date mPriceFinalDate;

    @SerializedName("PriceValorDate")
    private Date mPriceValorDate;

    @SerializedName("IncomeTaxRatio")
    private double mIncomeTaxRatio;

    public Receipt getReceipt() { return mReceipt; }

    public int getOrderNumber() { return mOrderNumber; }

    public long getApprovalId() { return mApprovalId; }

    public void setReceipt(Receipt receipt) {
        mReceipt = receipt;
    }

    public void setOrderNumber(int orderNumber) {
        mOrderNumber = orderNumber;
    }
}
