package com.dorvevel.networking.model.request.atm_branch;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.atm_branch.GetEFTBranchListResponse;

import java.lang.reflect.Type;

/**
 * Asks for a bank's EFT branches in a city; the bank and city codes also go in the query string.
 */
public class GetEFTBranchListRequest extends CompositionRequest {

    private Bank bank;
    private City city;

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetEFTBranchListResponse>>() {}.getType();
    }
}
