/*
 * Request that pairs an account with a date range, sent under Account and DateRange, and expects a
 * composition response wrapping GetAccountTransactionsResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccountTransactionsResponse;

import java.lang.reflect.Type;

public class GetAccountTransactionsRequest extends CompositionRequest {

    @SerializedName( "Account" )
    private Account account;

    /**
     * Nothing here checks the range's bounds or ties the range to the account; both objects are
     * sent exactly as they were set.
     */
    @SerializedName( "DateRange" )
    private DateRange dateRange;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetAccountTransactionsResponse>>(){}.getType();
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount( Account account ) {
        this.account = account;
    }

    public DateRange getDateRange() {
        return dateRange;
    }

    public void setDateRange( DateRange dateRange ) {
        this.dateRange = dateRange;
    }
}
