/*
 * Asks for the currency rates of one deposit channel, sending that channel under the key
 * DepositChannel and reading the reply as
 * CompositionResponse<GetCurrencyRateListOfDepositChannelResponse>.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.mbr.SelectedItemModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetCurrencyRateListOfDepositChannelResponse;

import java.lang.reflect.Type;

public class GetCurrencyRateListOfDepositChannelRequest extends CompositionRequest {

    /**
     * Null until setDepositChannel is called; the class has no getter, so the value is read back
     * only when Gson serializes the request.
     */
    @SerializedName("DepositChannel")
    private SelectedItemModel depositChannel;

    public GetCurrencyRateListOfDepositChannelRequest() {

    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCurrencyRateListOfDepositChannelResponse>>() {
        }.getType();
    }

    public void setDepositChannel(SelectedItemModel depositChannel) {
        this.depositChannel = depositChannel;
    }
}
