/*
 * Holds installment details that Gson fills from JSON, and it is Serializable so it can go through
 * Java serialization. Outside callers get getters only, so after parsing they can only read the
 * fields; the three package-private Amount fields are the exception, since code in this package
 * can assign them directly.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;

/**
 * Java serialization of an instance throws NotSerializableException unless Amount, the type of
 * several fields, is Serializable too.
 */
public class InstallmentList implements Serializable {

    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("BillingCycle")
    private int billingCycle;

    @SerializedName("CampaignCode")
    private String campaignCode;

    /**
     * The SerializedName key, not the field name, decides which JSON key fills this field, so
     * renaming the field does not change parsing.
     */
    @SerializedName("CampaignAmount")
    private Amount campaingAmount;

    @SerializedName("CampaignRefNo")
    private int CampaignRefNo;

    @SerializedName("ComboDescription")
    private String comboDescription;

    /**
     * This field is package-private, so code in this package can assign it directly. Gson still
     * fills it from CommissionFlatAmount.
     */
    @SerializedName("CommissionFlatAmount")
     Amount commissionFlatAmount;

    @SerializedName("CommissionRate")
    private double commissionRate;

    @SerializedName("InstallmentAmount")
    private Amount installmentAmount;

    @SerializedName("InstallmentCount")
    private int installmentCount;

    @SerializedName("InstallmentNo")
    private int installmentNo;

    @SerializedName("MaxAmount")
     Amount maxAmount;

    @SerializedName("MinAmount")
     Amount minAmount;

    /**
     * The field is bound to the key exactly as spelled, StatemntNo, so the JSON must use that
     * spelling for the field to be filled.
     */
    @SerializedName("StatemntNo")
    private int statemntNo;

    @SerializedName("TransactionCode")
    private String transactionCode;

    @SerializedName("TransactionMode")
    private String transactionMode;

    @SerializedName("TransactionRefNo")
    private int transactionRefNo;

    @SerializedName("UseCount")
    private int useCount;

    public int getBillingCycle() {
        return billingCycle;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public int getCampaignRefNo() {
        return CampaignRefNo;
    }

    public String getComboDescription() {
        return comboDescription;
    }

    public Amount getCommissionFlatAmount() {
        return commissionFlatAmount;
    }

    public Amount getAmount() {
        return amount;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public int getInstallmentNo() {
        return installmentNo;
    }

    public Amount getMaxAmount() {
        return maxAmount;
    }

    public Amount getMinAmount() {
        return minAmount;
    }

    public int getStatemntNo() {
        return statemntNo;
    }

    public int getTransactionRefNo() {
        return transactionRefNo;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    public int getUseCount() {
        return useCount;
    }

    public Amount getInstallmentAmount() {
        return installmentAmount;
    }

    public Amount getCampaingAmount() {
        return campaingAmount;
    }
}
