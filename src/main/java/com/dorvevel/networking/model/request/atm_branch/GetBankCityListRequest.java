package com.dorvevel.networking.model.request.atm_branch;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

/**
 * Asks for the cities where a bank has branches; the bank code also goes in the query string.
 */
public class GetBankCityListRequest extends CompositionRequest {

    private Bank bank;

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCityListResponse>>() {}.getType();
    }
}
