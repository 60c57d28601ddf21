/*
 * Models the reply to executing a fund purchase: two price dates, an approval id, a receipt and an
 * order number, mapped from JSON by Gson through @SerializedName. It implements Serializable, so
 * Java serialization can write it out, but only if the Receipt it holds is serializable as well.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

import java.io.Serializable;
import java.util.Date;

public class ExecuteFundPurchaseResponse implements Serializable {

    @SerializedName("PriceFinalDate")
    private Date mPriceFinalDate;

    @SerializedName("PriceValorDate")
    private Date mPriceValorDate;

    /**
     * A long, so an ApprovalId beyond the int range still fits; it has a getter but no setter, and
     * it is 0 when the key is absent.
     */
    @SerializedName("ApprovalId")
    private long mApprovalId;

    @SerializedName("Receipt")
    private Receipt mReceipt;

    @SerializedName("OrderNumber")
    private int mOrderNumber;

    public Receipt getmReceipt() { return mReceipt; }

    public void setmReceipt(Receipt mReceipt) {
        this.mReceipt = mReceipt;
    }

    public Date getmPriceFinalDate() { return mPriceFinalDate; }

    public void setmPriceFinalDate(Date mPriceFinalDate) { this.mPriceFinalDate = mPriceFinalDate; }

    public Date getmPriceValorDate() { return mPriceValorDate; }

    public void setmPriceValorDate(Date mPriceValorDate) { this.mPriceValorDate = mPriceValorDate; }

    public long getApprovalId() { return mApprovalId; }

    public int getmOrderNumber() { return mOrderNumber; }

    public void setmOrderNumber(int mOrderNumber) { this.mOrderNumber = mOrderNumber; }
}
