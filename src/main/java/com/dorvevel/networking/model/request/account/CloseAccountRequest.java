/*
 * Request body for closing an account, with the account being closed, a reason string and a second
 * account under ToAccount, each under its own JSON key. Callers build it with the no-arg
 * constructor and fill each field through its setter, and the reply is parsed as a composition
 * response wrapping CloseAccountResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.CloseAccountResponse;

import java.lang.reflect.Type;

public class CloseAccountRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, which a plain
        // class literal would lose to erasure.
        return new TypeToken<CompositionResponse<CloseAccountResponse>>(){}.getType();
    }

    @SerializedName("ClosingAccount")
    private Account mAccount;

    @SerializedName("ClosingReason")
    private String mClosingReason;

    /**
     * All three fields start null, and under Gson's default settings an unset one is left out of
     * the body.
     */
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
}
