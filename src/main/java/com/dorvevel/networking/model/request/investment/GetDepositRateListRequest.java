/*
 * Asks for deposit rates by channel and currency, both set through setters, and reads the reply as
 * CompositionResponse<GetDepositRateListResponse>.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.mbr.RateType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetDepositRateListResponse;

import java.lang.reflect.Type;

public class GetDepositRateListRequest extends CompositionRequest {

    /**
     * The key is DepositChannel even though the type is RateType; Gson takes the name from the
     * annotation, so renaming the field leaves the JSON unchanged.
     */
    @SerializedName("DepositChannel")
    private RateType depositChannel;

    /**
     * Null until setCurrency is called.
     */
    @SerializedName("Currency")
    private Currency currency;

    public GetDepositRateListRequest() {

    }

    public RateType getDepositChannel() {
        return depositChannel;
    }

    public void setDepositChannel(RateType depositChannel) {
        this.depositChannel = depositChannel;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetDepositRateListResponse>>() {
        }.getType();
    }
}
