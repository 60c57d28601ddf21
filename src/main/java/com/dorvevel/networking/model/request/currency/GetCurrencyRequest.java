/*
 * Request with one optional text flag whose reply is read as
 * CompositionResponse<GetCurrencyResponse>.
 */
package com.dorvevel.networking.model.request.currency;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.currency.GetCurrencyResponse;

import java.lang.reflect.Type;

public class GetCurrencyRequest extends CompositionRequest {

    private String isAccountFiltered;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCurrencyResponse>>() {
        }.getType();
    }

    public String isAccountFiltered() {
        return isAccountFiltered;
    }

    public void setIsAccountFiltered(String isAccountFiltered) {
        this.isAccountFiltered = isAccountFiltered;
    }
}
