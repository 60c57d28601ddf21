/*
 * Holds one POS merchant's identity, IBANs and balances, read from JSON. The class has getters
 * only, so deserialization alone sets its state.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PosMerchant implements Serializable {

    /**
     * Available, total and blocked balances are three separate Amounts from the server; none is
     * derived from the others here.
     */
    @SerializedName("AvailableBalance")
    private Amount mAvailableBalance;
    @SerializedName("Balance")
    private Amount mBalance;
    @SerializedName("BlockBalance")
    private Amount mBlockBalance;
    /**
     * A second IBAN, distinct from Iban; both are plain Strings with no format check.
     */
    @SerializedName("BlockIban")
    private String mBlockIban;
    @SerializedName("Iban")
    private String mIban;
    @SerializedName("MerchantId")
    private String mMerchantId;
    @SerializedName("MerchantName")
    private String mMerchantName;
    /**
     * Status is free text, not an enum, so any value the server sends is kept as is.
     */
    @SerializedName("Status")
    private String mStatus;

    public Amount getBalance() {
        return mBalance;
    }

    public Amount getBlockBalance() {
        return mBlockBalance;
    }

    public String getBlockIban() {
        return mBlockIban;
    }

    public String getIban() {
        return mIban;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public String getStatus() {
        return mStatus;
    }

    public Amount getAvailableBalance() {
        return mAvailableBalance;
    }
}
