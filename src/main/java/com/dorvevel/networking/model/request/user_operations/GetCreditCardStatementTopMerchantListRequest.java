/*
 * Asks for the top merchants of a card statement, narrowed by statement period, card and merchant
 * sector. Each of the three fields is set on its own through its setter and written by Gson under
 * its annotated key. The declared reply type is CompositionResponse wrapping
 * GetCreditCardStatementTopMerchantListResponse.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.MerchantSector;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardStatementTopMerchantListResponse;

import java.lang.reflect.Type;

public class GetCreditCardStatementTopMerchantListRequest extends CompositionRequest {

    /**
     * The StatementPeriod and CreditCard keys and types match those of
     * GetCreditCardSpendingMapRequest, so the same period and Card objects can be set on both
     * requests.
     */
    @SerializedName("StatementPeriod")
    private StatementPeriod statementPeriod;

    public StatementPeriod getStatementPeriod() {
        return statementPeriod;
    }

    public void setStatementPeriod(StatementPeriod statementPeriod) {
        this.statementPeriod = statementPeriod;
    }

    @SerializedName("CreditCard")
    private Card creditCard;

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }

    /**
     * Stays null if setMerchantSector is never called.
     */
    @SerializedName("MerchantSector")
    private MerchantSector merchantSector;

    public MerchantSector getMerchantSector() {
        return merchantSector;
    }

    public void setMerchantSector(MerchantSector merchantSector) {
        this.merchantSector = merchantSector;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetCreditCardStatementTopMerchantListResponse>>() {
        }.getType();
    }
}
