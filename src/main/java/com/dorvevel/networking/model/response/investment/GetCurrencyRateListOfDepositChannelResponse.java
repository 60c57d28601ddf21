/*
 * Holds the Currency entries Gson reads from the JSON key CurrencyList; the getter returns that
 * same list, or null if the key was missing.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Currency;

import java.util.List;

public class GetCurrencyRateListOfDepositChannelResponse {

    @SerializedName("CurrencyList")
    private List<Currency> currencyRateList;

    public List<Currency> getCurrencyRateList() {
        return currencyRateList;
    }
}
