/*
 * Gson fills this reply from the JSON keys named in the SerializedName annotations. The
 * Serializable marker lets the whole object be written with Java serialization, which succeeds
 * only if ConversionAccount and Currency are serializable as well. The accessors just read or
 * replace fields, and lists are handed back as the same instances, so a caller's changes show
 * through.
 */
package com.dorvevel.networking.model.response.orange_account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ConversionAccount;
import com.dorvevel.networking.model.common.Currency;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOpenOrangeAccountResponse implements Serializable {

    /**
     * Declared as List while the currency list is an ArrayList; Gson builds an ArrayList for a
     * List field, so both arrive as ArrayList after parsing.
     */
    @SerializedName("ConversionAccountList")
    private List<ConversionAccount> mConversionAccountList;

    @SerializedName("ValidCurrencyList")
    private ArrayList<Currency> mValidCurrencyList;

    /**
     * As a primitive int, an absent TransactionId reads as 0, which cannot be told apart from a
     * real zero.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;

    /**
     * This flag and the one below it default to false when their keys are missing.
     */
    @SerializedName("ShowCrsQuestion")
    private boolean mShowCrsQuestion;

    @SerializedName("AllowCrsInfoUpdate")
    private boolean mAllowCrsInfoUpdate;

    @SerializedName("CrsMessage")
    private String mCrsMessage;

    /**
     * Read only through orangeConversionMessage, which lacks the usual get prefix and has no
     * setter; null if the key is absent.
     */
    @SerializedName("OrangeConversionMessage")
    private String mOrangeConversionMessage;

    /**
     * @return The conversionAccountList
     */
    public List<ConversionAccount> getConversionAccountList() {
        return mConversionAccountList;
    }

    /**
     * @param conversionAccountList The ConversionAccountList
     */
    public void setConversionAccountList(List<ConversionAccount> conversionAccountList) {
        this.mConversionAccountList = conversionAccountList;
    }

    /**
     * @return The validCurrencyList
     */
    public ArrayList<Currency> getValidCurrencyList() {
        return mValidCurrencyList;
    }

    /**
     * @param validCurrencyList The ValidCurrencyList
     */
    public void setValidCurrencyList(ArrayList<Currency> validCurrencyList) {
        this.mValidCurrencyList = validCurrencyList;
    }

    /**
     * @return The transactionId
     */
    public int getTransactionId() {
        return mTransactionId;
    }

    /**
     * @param transactionId The TransactionId
     */
    public void setTransactionId(int transactionId) {
        this.mTransactionId = transactionId;
    }

    public boolean isShowCrsQuestion() {
        return mShowCrsQuestion;
    }

    public void setShowCrsQuestion(boolean showCrsQuestion) {
        this.mShowCrsQuestion = showCrsQuestion;
    }

    public boolean isAllowCrsInfoUpdate() {
        return mAllowCrsInfoUpdate;
    }

    public void setAllowCrsInfoUpdate(boolean allowCrsInfoUpdate) {
        this.mAllowCrsInfoUpdate = allowCrsInfoUpdate;
    }

    public String getCrsMessage() {
        return mCrsMessage;
    }

    public void setCrsMessage(String crsMessage) {
        this.mCrsMessage = crsMessage;
    }

    public String orangeConversionMessage() {
        return mOrangeConversionMessage;
    }

}
