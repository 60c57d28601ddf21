/*
 * Maps the CurrencyRateList array onto CurrencyRateListItem objects. The field has package access,
 * so classes in this package can read or replace it without the accessors.
 */
package com.dorvevel.networking.model.response.currency;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.dov.CurrencyRateListItem;

import java.util.List;

public class GetCurrencyRateListResponse {

    @SerializedName("CurrencyRateList")
    List<CurrencyRateListItem> currencyRateList;

    public List<CurrencyRateListItem> getCurrencyRateList() {
        return currencyRateList;
    }

    public void setCurrencyRateList(List<CurrencyRateListItem> currencyRateList) {
        this.currencyRateList = currencyRateList;
    }
}
