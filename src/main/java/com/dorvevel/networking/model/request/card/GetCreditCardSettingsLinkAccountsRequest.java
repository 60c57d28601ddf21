/*
 * Requests the accounts linked to a credit card in its settings. The card set by the caller is the
 * only body field, and the response type is fixed by getResponseType.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardSettingsLinkAccountsResponse;

import java.lang.reflect.Type;

public class GetCreditCardSettingsLinkAccountsRequest extends CompositionRequest {
    /**
     * The JSON key is Card, not CreditCard, even though the request concerns a credit card.
     */
    @SerializedName("Card")
    private Card mCard;

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass is needed because a plain class literal cannot carry the generic
        // argument.
        return new TypeToken<CompositionResponse<GetCreditCardSettingsLinkAccountsResponse>>(){}.getType();
    }
}
