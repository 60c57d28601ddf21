/*
 * Serializable reply model read from the JSON keys TransactionId, Fee, Branch and AccountName, and
 * exposed only through getters.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Fee;

import java.io.Serializable;

public class ConfirmAssistantEftResponse implements Serializable {

    /**
     * An int, so a missing TransactionId key leaves 0 for getTransactionId to return; this matches
     * the int that ExecuteAssistantEftRequest's constructor takes.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;
    @SerializedName("Fee")
    private Fee mFee;
    @SerializedName("Branch")
    private EFTBranch mBranch;

    @SerializedName("AccountName")
    private String mAccountName;

    public int getTransactionId() {
        return mTransactionId;
    }

    public Fee getFee() {
        return mFee;
    }

    public EFTBranch getBranch() {
        return mBranch;
    }

    public String getAccountName() {
        return mAccountName;
    }
}
