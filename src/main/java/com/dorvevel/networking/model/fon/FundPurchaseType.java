/*
 * Pairs a purchase-group enum with the text to show for it, both read from JSON by Gson.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FundPurchaseType implements Serializable {

    @SerializedName("FundPurchaseTypeDisplayValue")
    private String fundPurchaseTypeDisplayValue;

    public String getFundPurchaseTypeDisplayValue() {
        return fundPurchaseTypeDisplayValue;
    }

    public void setFundPurchaseTypeDisplayValue(String fundPurchaseTypeDisplayValue) {
        this.fundPurchaseTypeDisplayValue = fundPurchaseTypeDisplayValue;
    }

    @SerializedName("FundPurchaseTypeEnum")
    private FundPurchaseTypeEnum fundPurchaseTypeEnum;

    public FundPurchaseTypeEnum getFundPurchaseTypeEnum() {
        return fundPurchaseTypeEnum;
    }

    public void setFundPurchaseTypeEnum(FundPurchaseTypeEnum fundPurchaseTypeEnum) {
        this.fundPurchaseTypeEnum = fundPurchaseTypeEnum;
    }

    @Override
    public String toString() {
        // Starts empty and is replaced only by a non-null display value, so toString never returns
        // null; with no FundPurchaseTypeDisplayValue in the JSON it yields an empty string, not
        // the enum name.
        String returnString = "";

        if (fundPurchaseTypeDisplayValue != null)
            returnString = fundPurchaseTypeDisplayValue;

        return returnString;
    }
}
