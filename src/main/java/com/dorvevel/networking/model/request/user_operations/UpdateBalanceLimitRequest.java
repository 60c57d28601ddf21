/*
 * Carries an Account, a minimum and a maximum amount as whole ints, and an
 * ExternalBalanceDisplayStatus, all written by Gson under their annotated keys. getResponseType
 * declares CompositionResponse of UpdateBalanceLimitResponse, whatever the field values are.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.ExternalBalanceDisplayStatus;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.UpdateBalanceLimitResponse;

import java.lang.reflect.Type;

public class UpdateBalanceLimitRequest extends CompositionRequest {

    @SerializedName("Account")
    private Account account;

    /**
     * Both amounts are primitive ints, so any amount never set goes out as 0. No setter compares
     * MinAmount with MaxAmount, so a caller can set a minimum above the maximum.
     */
    @SerializedName("MinAmount")
    private int minAmount;

    @SerializedName("MaxAmount")
    private int maxAmount;

    /**
     * An object field, unlike the amounts, so it stays null until setStatus is called.
     */
    @SerializedName("Status")
    private ExternalBalanceDisplayStatus status;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public ExternalBalanceDisplayStatus getStatus() {
        return status;
    }

    public void setStatus(ExternalBalanceDisplayStatus status) {
        this.status = status;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateBalanceLimitResponse>>() {}.getType();
    }
}
