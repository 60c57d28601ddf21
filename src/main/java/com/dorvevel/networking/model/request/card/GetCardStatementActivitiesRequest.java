/*
 * Describes the request body for fetching a credit card's activities within one statement period.
 * Gson turns the two fields into JSON under the keys given by their annotations, and
 * getResponseType tells the caller which generic type to parse the reply into.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCardStatementActivitiesResponse;

import java.lang.reflect.Type;

public class GetCardStatementActivitiesRequest extends CompositionRequest {
    /**
     * This key is written in lower camel case, while the card key below starts with a capital
     * letter; each key must match the server's field name exactly.
     */
    @SerializedName("statementPeriod")
    private StatementPeriod statementPeriod;
    @SerializedName("CreditCard")
    private Card creditCard;

    public StatementPeriod getStatementPeriod() {
        return statementPeriod;
    }

    public void setStatementPeriod(StatementPeriod statementPeriod) {
        this.statementPeriod = statementPeriod;
    }

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public Type getResponseType() {
        // An anonymous TypeToken subclass keeps the full generic type, so Gson can build a
        // CompositionResponse whose payload is typed as GetCardStatementActivitiesResponse.
        return new TypeToken<CompositionResponse<GetCardStatementActivitiesResponse>>() {}.getType();
    }
}
