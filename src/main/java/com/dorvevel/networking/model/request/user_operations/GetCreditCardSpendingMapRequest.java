/*
 * Pairs a StatementPeriod, sent under StatementPeriod, with a Card, sent under CreditCard, to
 * request that card's spending map for the period. getResponseType returns the wrapped
 * GetCreditCardSpendingMapResponse type.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardSpendingMapResponse;

import java.lang.reflect.Type;

public class GetCreditCardSpendingMapRequest extends CompositionRequest {

    @SerializedName("StatementPeriod")
    private StatementPeriod statementPeriod;

    public StatementPeriod getStatementPeriod() {
        return statementPeriod;
    }

    public void setStatementPeriod(StatementPeriod statementPeriod) {
        this.statementPeriod = statementPeriod;
    }

    /**
     * Declared below the period's accessors. Gson maps fields by their annotations, so this
     * position has no effect on the JSON keys.
     */
    @SerializedName("CreditCard")
    private Card creditCard;

    @Override
    public Type getResponseType() {
        // The anonymous subclass preserves the generic argument that erasure would otherwise drop.
        return new TypeToken<CompositionResponse<GetCreditCardSpendingMapResponse>>() {
        }.getType();
    }

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }
}
