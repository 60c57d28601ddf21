package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Product kinds that Gson maps by SerializedName strings equal to the constant names. The integers
 * start at 1, one above each constant's ordinal.
 */
public enum HybridProduct implements Serializable {
    @SerializedName("RetailLoan")
    RetailLoan(1),
    @SerializedName("CreditCard")
    CreditCard(2),
    @SerializedName("OrangeAccount")
    OrangeAccount(3),
    @SerializedName("OverDraft")
    OverDraft(4),
    @SerializedName("eOrangeAccount")
    eOrangeAccount(5);

    HybridProduct(int RetailLoan) {
    }
}
