package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderWeeklyRateListResponse;

import java.lang.reflect.Type;

/**
 * The accounts and amount of the exchange whose rates the chart screen asks for (written from
 * FXTraderChartActivity, which sets these three).
 */
public class GetFxTraderWeeklyRateListRequest extends CompositionRequest {

    @SerializedName("FromAccount")
    private Account fromAccount;

    @SerializedName("ToAccount")
    private Account toAccount;

    @SerializedName("Amount")
    private Amount amount;

    public void setFromAccount(Account fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setToAccount(Account toAccount) {
        this.toAccount = toAccount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetFxTraderWeeklyRateListResponse>>() {
        }.getType();
    }
}
