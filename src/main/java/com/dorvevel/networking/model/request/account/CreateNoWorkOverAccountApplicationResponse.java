/*
 * Read-only reply holding an approval id and the source account under SourceAccount. Neither has a
 * setter, so both arrive only through deserialization.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;

public class CreateNoWorkOverAccountApplicationResponse {

    @SerializedName("ApprovalId")
    private int mApprovalId;

    @SerializedName( "SourceAccount" )
    private Account mAccount;

    public int getApprovalId() {
        return mApprovalId;
    }

    public Account getAccount() {
        return mAccount;
    }
}
