/*
 * Request for the list of deposit channels, with no fields of its own; it only fixes the reply
 * type as CompositionResponse<GetDepositChannelsResponse>.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.GetDepositChannelsResponse;

import java.lang.reflect.Type;

public class GetDepositChannelsRequest extends CompositionRequest {

    public GetDepositChannelsRequest() {

    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetDepositChannelsResponse>>() {
        }.getType();
    }
}
