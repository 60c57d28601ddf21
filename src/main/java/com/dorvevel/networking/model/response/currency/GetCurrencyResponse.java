/*
 * Maps the CurrencyList array onto Currency objects. The field name starts with a capital letter,
 * so the lower-case setter parameter does not shadow it and no "this" is needed.
 */
package com.dorvevel.networking.model.response.currency;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Currency;

import java.util.List;

public class GetCurrencyResponse {

    @SerializedName("CurrencyList")
    private List<Currency> CurrencyList;

    public List<Currency> getCurrencyList() {
        return CurrencyList;
    }

    public void setCurrencyList(List<Currency> currencyList) {
        CurrencyList = currencyList;
    }
}
