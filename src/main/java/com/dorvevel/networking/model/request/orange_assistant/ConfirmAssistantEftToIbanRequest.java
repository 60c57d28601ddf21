/*
 * Concrete confirm request that adds the destination IBAN, serialized as ToIBAN, to the shared EFT
 * fields and names ConfirmAssistantEftResponse as its reply payload; the recorded variants build
 * on it.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ConfirmAssistantEftToIbanRequest extends ConfirmAssistantEftRequest {

    @SerializedName("ToIBAN")
    private IBAN mToIban ;

    public void setToIban(IBAN iban) {
        this.mToIban = iban;
    }



    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmAssistantEftResponse>>() {
        }.getType();
    }
}
