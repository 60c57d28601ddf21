/*
 * Holds the server's reply to a fund-sale confirmation step. Gson fills it by matching each JSON
 * key named in @SerializedName to the private field below it and setting that field by reflection.
 * Callers read the values only through getters, and there are no setters, so the object does not
 * change after parsing.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.fon.FundType;

import java.io.Serializable;
import java.util.Date;

public class ConfirmFundSaleResponse implements Serializable {

    @SerializedName("TransactionId")
    private int mTransactionId;

    @SerializedName("IncomeTax")
    private Amount mIncomeTax;

    /**
     * A plain double with no bounds check; if the IncomeTaxRatio key is missing it stays 0.0,
     * which looks the same as a real zero ratio.
     */
    @SerializedName("IncomeTaxRatio")
    private double mIncomeTaxRatio;

    @SerializedName("EstimatedAmount")
    private Amount mEstimatedAmount;

    @SerializedName("FundType")
    private FundType mFundType;

    @SerializedName("PriceFinalDate")
    private Date mPriceFinalDate;

    @SerializedName("PriceValorDate")
    private Date mPriceValorDate;

    @SerializedName("Number")
    private int mNumber;

    @SerializedName("Amount")
    private Amount mAmount;

    public int getTransactionId() { return mTransactionId; }

    public Amount getIncomeTax() { return mIncomeTax; }

    public double getIncomeTaxRatio() { return mIncomeTaxRatio; }

    public Amount getEstimatedAmount() { return mEstimatedAmount; }

    public FundType getFundType() { return mFundType; }

    public Date getPriceFinalDate() { return mPriceFinalDate; }

    public Date getPriceValorDate() { return mPriceValorDate; }

    public int getNumber() { return mNumber; }

    public Amount getAmount() { return mAmount; }
}
