package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetSecuritiesAccountTransactionsResponse;

import java.lang.reflect.Type;

/**
 * Asks for the securities (movable) account's transactions in a date range.
 */
public class GetSecuritiesAccountTransactionsRequest extends CompositionRequest {

    @SerializedName("DateRange")
    private DateRange dateRange;

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetSecuritiesAccountTransactionsResponse>>() {
        }.getType();
    }
}
