/*
 * Approval-carrying request with the same ClosingAccount, ClosingReason and ToAccount keys as the
 * plain close-account request. It also carries a TransactionId and the inherited
 * ApprovalResources, and its reply is parsed as a composition response wrapping
 * ExecuteCloseAccountResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.ExecuteCloseAccountResponse;

import java.lang.reflect.Type;

public class ExecuteCloseAccountRequest extends BaseApprovalExecuteRequest {
    @Override
    public Type getResponseType() {
        // The token subclass keeps the generic wrapper type at runtime so the reply parser can
        // rebuild the nested response.
        return new TypeToken<CompositionResponse<ExecuteCloseAccountResponse>>(){}.getType();
    }

    @SerializedName("ClosingAccount")
    private Account mAccount;

    /**
     * This field can be written but not read: a setter exists and no getter does, and an id that
     * is never set is sent as 0.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;

    @SerializedName("ClosingReason")
    private String mClosingReason;

    @SerializedName("ToAccount")
    private Account mToAccount;

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount( Account account ) {
        mAccount = account;
    }

    public String getClosingReason() {
        return mClosingReason;
    }

    public void setClosingReason( String closingReason ) {
        mClosingReason = closingReason;
    }

    public Account getToAccount() {
        return mToAccount;
    }

    public void setToAccount( Account toAccount ) {
        mToAccount = toAccount;
    }

    public void setTransactionId( int transactionId ) {
        mTransactionId = transactionId;
    }
}
