/*
 * Holds one merchant-detail payload decoded by Gson, which fills each private field from the JSON
 * key named in its @SerializedName annotation and leaves a field null when that key is absent. The
 * class has getters only and no setters or constructor, so its values are fixed once decoding
 * ends, and each getter returns its field unchanged.
 */
package com.dorvevel.networking.model.response.pos;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class GetPosMerchantDetailResponse {

    @SerializedName("Account")
    private String mAccount;
    /**
     * The three Amount fields are read independently, each from its own key; no getter derives
     * available balance from balance and block balance, so any such relation depends entirely on
     * what the server sends.
     */
    @SerializedName("AvailableBalance")
    private Amount mAvailableBalance;
    @SerializedName("Balance")
    private Amount mBalance;
    @SerializedName("BlockBalance")
    private Amount mBlockBalance;
    @SerializedName("BlockIban")
    private String mBlockIban;
    @SerializedName("Fax")
    private String mFax;
    @SerializedName("Iban")
    private String mIban;
    @SerializedName("MerchantName")
    private String mMerchantName;
    @SerializedName("RelatedIban")
    private String mRelatedIban;
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("Tel1")
    private String mTel1;
    @SerializedName("Tel2")
    private String mTel2;
    @SerializedName("TradeName")
    private String mTradeName;

    public Amount getBalance() {
        return mBalance;
    }

    public Amount getBlockBalance() {
        return mBlockBalance;
    }

    public Amount getAvailableBalance() {
        return mAvailableBalance;
    }

    public String getBlockIban() {
        return mBlockIban;
    }

    public String getFax() {
        return mFax;
    }

    public String getIban() {
        return mIban;
    }

    public String getMerchantName() {        return mMerchantName;    }

    public String getRelatedIban() {
        return mRelatedIban;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTel1() {
        return mTel1;
    }

    public String getTel2() {
        return mTel2;
    }

    public String getTradeName() {
        return mTradeName;
    }

    public String getAccount() {
        return mAccount;
    }
}
