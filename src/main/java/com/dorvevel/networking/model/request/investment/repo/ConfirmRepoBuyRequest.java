package com.dorvevel.networking.model.request.investment.repo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.ConfirmRepoBuyResponse;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * The repo purchase sent for confirmation: the debited account, the amount and the chosen term date.
 */
public class ConfirmRepoBuyRequest extends CompositionRequest {
    @SerializedName("Account")
    private Account account;
    @SerializedName("Amount")
    private Amount amount;
    @SerializedName("Term")
    private Date term;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmRepoBuyResponse>>() {
        }.getType();
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setTerm(Date term) {
        this.term = term;
    }
}
