/*
 * Describes one fund the customer can trade, as Gson reads it from JSON: available and current
 * share counts, the customer number, the fund's purchase group and nested Fund model, minimum and
 * maximum sale counts each with a show flag, and the transaction kind. Each field sits next to its
 * accessors. The share counts and customer number have getters only, so they are set solely by
 * deserialization, while the rest can also be changed through setters.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FundPurchaseListItem implements Serializable {

    /**
     * Long rather than int, and 0 when the key is absent, which is the same value as a genuine
     * zero holding.
     */
    @SerializedName("AvailableShares")
    private long mAvailableShares;

    public long getAvailableShares() {
        return mAvailableShares;
    }

    @SerializedName("CustomerNo")
    private String mCustomerNo;

    public String getCustomerNo() {
        return mCustomerNo;
    }

    @SerializedName("CurrentShares")
    private long mCurrentShares;

    public long getCurrentShares() {
        return mCurrentShares;
    }

    @SerializedName("FundTefasBank")
    private FundPurchaseTypeEnum fundTefasBank;

    public FundPurchaseTypeEnum getFundTefasBank() {
        return fundTefasBank;
    }

    public void setFundTefasBank(FundPurchaseTypeEnum fundTefasBank) {
        this.fundTefasBank = fundTefasBank;
    }

    @SerializedName("MaximumNumberOfSale")
    private long maximumNumberOfSale;

    public long getMaximumNumberOfSale() {
        return maximumNumberOfSale;
    }

    public void setMaximumNumberOfSale(long maximumNumberOfSale) {
        this.maximumNumberOfSale = maximumNumberOfSale;
    }

    @SerializedName("MinimumNumberOfSale")
    private long minimumNumberOfSale;

    public long getMinimumNumberOfSale() {
        return minimumNumberOfSale;
    }

    public void setMinimumNumberOfSale(long minimumNumberOfSale) {
        this.minimumNumberOfSale = minimumNumberOfSale;
    }

    @SerializedName("FundDisplayName")
    private String fundDisplayName;

    public String getFundDisplayName() {
        return fundDisplayName;
    }

    public void setFundDisplayName(String fundDisplayName) {
        this.fundDisplayName = fundDisplayName;
    }

    @SerializedName("IsShowMaximumNumberOfSale")
    private boolean isShowMaximumNumberOfSale;

    /**
     * The getter keeps the JSON key's name while the setter drops the is prefix; the flag is false
     * when the response omits it, and it is stored beside maximumNumberOfSale, which keeps its
     * value whatever the flag says.
     */
    public boolean isShowMaximumNumberOfSale() {
        return isShowMaximumNumberOfSale;
    }

    public void setShowMaximumNumberOfSale(boolean showMaximumNumberOfSale) {
        isShowMaximumNumberOfSale = showMaximumNumberOfSale;
    }

    @SerializedName("IsShowMinimumNumberOfSale")
    private boolean isShowMinimumNumberOfSale;

    public boolean isShowMinimumNumberOfSale() {
        return isShowMinimumNumberOfSale;
    }

    public void setShowMinimumNumberOfSale(boolean showMinimumNumberOfSale) {
        isShowMinimumNumberOfSale = showMinimumNumberOfSale;
    }

    /**
     * With Gson's default enum handling this is matched by constant name, so FromAmount, FromCount
     * or All must appear as text; any other name leaves the field null.
     */
    @SerializedName("FundTransactionKind")
    private FundTransactionKindEnum fundTransactionKind;

    public FundTransactionKindEnum getFundTransactionKind() {
        return fundTransactionKind;
    }

    public void setFundTransactionKind(FundTransactionKindEnum fundTransactionKind) {
        this.fundTransactionKind = fundTransactionKind;
    }

    @SerializedName("FundModel")
    private Fund fundModel;

    public Fund getFundModel() {
        return fundModel;
    }

    public void setFundModel(Fund fundModel) {
        this.fundModel = fundModel;
    }
}
