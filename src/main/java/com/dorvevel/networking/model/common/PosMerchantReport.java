/*
 * Holds one line of a POS merchant report: the merchant and terminal, branch, card, transaction
 * and value dates, instalment data, and several amounts, all read from JSON. The class has getters
 * only, so deserialization alone fills it. Numeric fields default to 0 and object fields to null
 * when their keys are absent.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PosMerchantReport implements Serializable {

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("BatchNo")
    private int mBatchNo;
    @SerializedName("Branch")
    private Branch mBranch;
    /**
     * The JSON key "CardNo" fills a Card object, not a String, so the value under that key is
     * parsed with Card's own mapping.
     */
    @SerializedName("CardNo")
    private Card mCard;
    @SerializedName("CardType")
    private String mCardType;
    /**
     * The five amounts (commission, gross, net, service, total) are stored as sent; the class
     * computes none of them from the others.
     */
    @SerializedName("CommissionAmount")
    private Amount mCommissionAmount;
    @SerializedName("GrossAmount")
    private Amount mGrossAmount;
    /**
     * InstallCount is an int, while InstallNo below is a String, so the two are not compared
     * directly.
     */
    @SerializedName("InstallCount")
    private int mInstallCount;
    @SerializedName("InstallNo")
    private String mInstallNo;
    @SerializedName("MerchantId")
    private String mMerchantId;
    @SerializedName("MerchantName")
    private String mMerchantName;
    @SerializedName("NetAmount")
    private Amount mNetAmount;
    @SerializedName("ServiceAmount")
    private Amount mServiceAmount;
    @SerializedName("TerminalId")
    private String mTerminalId;
    @SerializedName("TotalAmount")
    private Amount mTotalAmount;
    /**
     * Both dates are parsed according to the date format set on the Gson instance that reads them.
     */
    @SerializedName("TransactionDate")
    private Date mTransactionDate;
    /**
     * Transaction type is free text here, not one of the package's enums.
     */
    @SerializedName("TransactionType")
    private String mTransactionType;
    @SerializedName("ValorDate")
    private Date mValorDate;

    public String getMerchantId() {
        return mMerchantId;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public Branch getBranch() {
        return mBranch;
    }

    public String getTerminalId() {
        return mTerminalId;
    }

    public Date getTransactionDate() {
        return mTransactionDate;
    }

    public Date getValorDate() {
        return mValorDate;
    }

    public Card getCard() {
        return mCard;
    }

    public String getCardType() {
        return mCardType;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    public String getInstallNo() {
        return mInstallNo;
    }

    public int getInstallCount() {
        return mInstallCount;
    }

    public Amount getTotalAmount() {
        return mTotalAmount;
    }

    public Amount getGrossAmount() {
        return mGrossAmount;
    }

    public Amount getCommissionAmount() {
        return mCommissionAmount;
    }

    public Amount getServiceAmount() {
        return mServiceAmount;
    }

    public Amount getNetAmount() {
        return mNetAmount;
    }

    public int getBatchNo() {
        return mBatchNo;
    }
}
