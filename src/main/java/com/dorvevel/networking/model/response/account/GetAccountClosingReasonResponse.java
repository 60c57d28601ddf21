/*
 * Wraps the list of account closing reasons sent under ClosingReasonList.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccountClosingReason;

import java.util.List;

public class GetAccountClosingReasonResponse {
    @SerializedName("ClosingReasonList")
    private List<AccountClosingReason> mAccountClosingReasonList;

    /**
     * Returns the stored list itself, so changes made by the caller show in this object, and it is
     * null if the key was absent.
     */
    public List<AccountClosingReason> getAccountClosingReasonList() {
        return mAccountClosingReasonList;
    }

    public void setAccountClosingReasonList(List<AccountClosingReason> mAccountClosingReasonList) {
        this.mAccountClosingReasonList = mAccountClosingReasonList;
    }
}
