/*
 * Holds the CurrencyRate list parsed from the JSON key CurrencyRateList and returns that list
 * itself, or null if the key was absent.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CurrencyRate;

import java.util.List;

public class GetCurrencyRateListResponse {

    @SerializedName("CurrencyRateList")
    private List<CurrencyRate> currencyRateList;

    public List<CurrencyRate> getCurrencyRateList() {
        return currencyRateList;
    }
}
