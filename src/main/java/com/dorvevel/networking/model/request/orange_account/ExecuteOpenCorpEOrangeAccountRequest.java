/*
 * Request body with a Currency and a communication-permission flag under the JSON keys Currency
 * and PermittedCommunication. Its reply is a CompositionResponse wrapping
 * ExecuteOpenOrangeAccountResponse, and the setters are the only way to fill the fields.
 */
package com.dorvevel.networking.model.request.orange_account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;

import java.lang.reflect.Type;

public class ExecuteOpenCorpEOrangeAccountRequest extends CompositionRequest {
    /**
     * Stays null unless setCurrency is called, and Gson by default leaves null fields out of the
     * JSON.
     */
    @SerializedName("Currency")
    private Currency currency;
    /**
     * A primitive, so it defaults to false.
     */
    @SerializedName("PermittedCommunication")
    private boolean permittedCommunication;

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public boolean isPermittedCommunication() {
        return permittedCommunication;
    }

    public void setPermittedCommunication(boolean permittedCommunication) {
        this.permittedCommunication = permittedCommunication;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteOpenOrangeAccountResponse>>() {
        }.getType();
    }
}
