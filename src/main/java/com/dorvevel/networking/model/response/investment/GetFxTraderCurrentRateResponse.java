/*
 * Holds one snapshot of an fx trader parity, with its rates, categories, amounts and a refresh
 * period, each filled by Gson from the key in its @SerializedName. It extends the empty chart base
 * type, so it can be held alongside the rate-list responses. It has only getters, so it is
 * read-only after parsing.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;

public class GetFxTraderCurrentRateResponse extends GetFxTraderChartBaseResponse implements Serializable {

    @SerializedName("ParityLabel")
    private String parityLabel;

    @SerializedName("CostParity")
    private double costParity;

    @SerializedName("ReferenceParity")
    private double referenceParity;

    @SerializedName("BuyingCostRate")
    private double buyingCostRate;

    @SerializedName("BuyingReferenceRate")
    private double buyingReferenceRate;

    @SerializedName("SellingReferenceRate")
    private double sellingReferenceRate;

    /**
     * Both categories arrive as doubles; a missing key reads as 0.0.
     */
    @SerializedName("CustomerCategory")
    private double customerCategory;

    @SerializedName("LimitCategory")
    private double limitCategory;

    /**
     * Copied as-is from ServiceRefreshPeriod and set to 0 when that key is absent, so a caller
     * cannot assume it is positive.
     */
    @SerializedName("ServiceRefreshPeriod")
    private int mServiceRefreshPeriod;

    /**
     * Gson sets this from IsAutoHedged and leaves it false when that key is absent; the getter
     * takes its name from the field.
     */
    @SerializedName("IsAutoHedged")
    private boolean isAutoHedged;

    @SerializedName("BuyAmount")
    private Amount buyAmount;

    @SerializedName("SellAmount")
    private Amount sellAmount;

    public String getParityLabel() {
        return parityLabel;
    }

    public double getCostParity() {
        return costParity;
    }

    public double getReferenceParity() {
        return referenceParity;
    }

    public double getBuyingCostRate() {
        return buyingCostRate;
    }

    public double getBuyingReferenceRate() {
        return buyingReferenceRate;
    }

    public double getSellingReferenceRate() {
        return sellingReferenceRate;
    }

    public double getCustomerCategory() {
        return customerCategory;
    }

    public double getLimitCategory() {
        return limitCategory;
    }

    public int getServiceRefreshPeriod() {
        return mServiceRefreshPeriod;
    }

    public boolean isAutoHedged() {
        return isAutoHedged;
    }

    public Amount getBuyAmount() {
        return buyAmount;
    }

    public Amount getSellAmount() {
        return sellAmount;
    }
}
