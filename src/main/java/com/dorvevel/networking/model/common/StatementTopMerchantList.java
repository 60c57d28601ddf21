/*
 * Holds a single merchant's name and Amount, not a collection. Gson reads them from "MerchantName"
 * and "MerchantAmount", and plain setters let callers build or change an entry.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatementTopMerchantList implements Serializable {

    @SerializedName("MerchantAmount")
    private Amount merchantAmount;

    @SerializedName("MerchantName")
    private String merchantName;

    public Amount getMerchantAmount() {
        return merchantAmount;
    }

    public void setMerchantAmount(Amount merchantAmount) {
        this.merchantAmount = merchantAmount;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
