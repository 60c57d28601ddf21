/*
 * Sends an email address under the key EmailAddress for the investment frame contract and reads
 * the reply as CompositionResponse<PostInvestmentFrameContractResponse>.
 */
package com.dorvevel.networking.model.request.investment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class PostInvestmentFrameContractRequest extends CompositionRequest{

    @SerializedName("EmailAddress")
    private String mEmail;

    /**
     * The address is set only here; with no no-argument constructor and no setter, each request is
     * built for a single address.
     */
    public PostInvestmentFrameContractRequest(String email) {
        this.mEmail = email;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<PostInvestmentFrameContractResponse>>(){}.getType();
    }
}
