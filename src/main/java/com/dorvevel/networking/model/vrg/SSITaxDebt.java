/*
 * Holds one SSI debt as Gson reads it from JSON: amount, debt code and description, general
 * number, last payment date, a partial payment flag, and a result code, description and level. It
 * has no setters and declares no constructor, so its values come only from deserialization into
 * the m-prefixed private fields named by the @SerializedName keys.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;

public class SSITaxDebt implements Serializable{
    @SerializedName("Amount")
    private Amount mAmount;
    @SerializedName("DebtCode")
    private int mDebtCode;
    @SerializedName("DebtCodeDescription")
    private String mDebtCodeDescription;
    /**
     * DebtDetail is a single String here, unlike the list of detail rows in the motorcycle
     * classes.
     */
    @SerializedName("DebtDetail")
    private String mDebtDetail;
    @SerializedName("DebtID")
    private int mDebtID;
    @SerializedName("GeneralNo")
    private String mGeneralNo;
    @SerializedName("GeneralNoDescription")
    private String mGeneralNoDescription;
    /**
     * Parsed with the Gson instance's date handling; null when the key is missing.
     */
    @SerializedName("LastPaymentDate")
    private Date mLastPaymentDate;
    /**
     * Stays false when the key is missing, so absent data reads as partial payment not allowed.
     */
    @SerializedName("PartialPaymentAllowed")
    private boolean mPartialPaymentAllowed;
    @SerializedName("QueryID")
    private int mQueryID;
    @SerializedName("ResultCode")
    private int mResultCode;
    @SerializedName("ResultDescription")
    private String mResultDescription;
    @SerializedName("ResultLevel")
    private int mResultLevel;

    public Amount getAmount() {
        return mAmount;
    }
    public int getDebtCode() {
        return mDebtCode;
    }

    public String getDebtCodeDescription() {
        return mDebtCodeDescription;
    }

    public String getDebtDetail() {
        return mDebtDetail;
    }

    public int getDebtID() {
        return mDebtID;
    }

    public String getGeneralNo() {
        return mGeneralNo;
    }

    public String getGeneralNoDescription() {
        return mGeneralNoDescription;
    }

    public Date getLastPaymentDate() {
        return mLastPaymentDate;
    }

    public boolean isPartialPaymentAllowed() {
        return mPartialPaymentAllowed;
    }

    public int getQueryID() {
        return mQueryID;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getResultDescription() {
        return mResultDescription;
    }

    public int getResultLevel() {
        return mResultLevel;
    }
}
