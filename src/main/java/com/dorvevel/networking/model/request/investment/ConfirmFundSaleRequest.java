/*
 * Carries the details of a fund sale for confirmation: fund, amount, account, a count and the
 * customer number, each written under its Gson key. The fields are filled either by the
 * five-argument constructor or by the setters, and getResponseType says the reply is read as
 * CompositionResponse<ConfirmFundSaleResponse>.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.fon.Fund;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ConfirmFundSaleResponse;

import java.lang.reflect.Type;

public class ConfirmFundSaleRequest extends CompositionRequest {

    @SerializedName("Fund")
    private Fund mFund;

    @SerializedName("Amount")
    private Amount mAmount;

    @SerializedName("Account")
    private Account mAccount;

    /**
     * This is a primitive, so if it is never set it is serialized as 0 rather than left out.
     */
    @SerializedName("Number")
    private int mNumber;

    @SerializedName("CustomerNo")
    private String mCustomerNo;

    /**
     * Gson and callers that prefer setters use this constructor; every field keeps its default
     * until it is set.
     */
    public ConfirmFundSaleRequest() {
    }

    public ConfirmFundSaleRequest(Fund mFund, Amount mAmount, Account mAccount, int mNumber, String mCustomerNo) {
        this.mFund = mFund;
        this.mAmount = mAmount;
        this.mAccount = mAccount;
        this.mNumber = mNumber;
        this.mCustomerNo = mCustomerNo;
    }

    public void setFund(Fund mFund) {
        this.mFund = mFund;
    }

    public void setAmount(Amount mAmount) {
        this.mAmount = mAmount;
    }

    public void setAccount(Account mAccount) {
        this.mAccount = mAccount;
    }

    public void setNumber(int mNumber) {
        this.mNumber = mNumber;
    }

    public void setCustomerNo(String mCustomerNo) {
        this.mCustomerNo = mCustomerNo;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument, which erasure would drop
        // from a plain class literal.
        return new TypeToken<CompositionResponse<ConfirmFundSaleResponse>>() {
        }.getType();
    }
}
