/*
 * Sends one date under the JSON key RateDate and names CompositionResponse<GetRepoRatesResponse>
 * as its reply type.
 */
package com.dorvevel.networking.model.request.investment.repo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.GetRepoRatesResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class GetRepoRatesRequest extends CompositionRequest {

    /**
     * How the Date turns into text depends on the date settings of the Gson instance that
     * serializes it; a null date is left out under Gson's default settings.
     */
    @SerializedName("RateDate")
    private Date rateDate;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetRepoRatesResponse>>(){}.getType();
    }

    public Date getRateDate() {
        return rateDate;
    }

    public void setRateDate(Date rateDate) {
        this.rateDate = rateDate;
    }
}
