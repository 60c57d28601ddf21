/*
 * Requests a credit card's statement date. The caller supplies the card, Gson serializes it as
 * Card, and the reply is parsed with the type returned below.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardStatementDateResponse;

import java.lang.reflect.Type;

public class GetCreditCardStatementDateRequest extends CompositionRequest {
	/**
	 * The JSON key is Card, and this is the only field the request sends.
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
		// The payload of the returned CompositionResponse is typed as
		// GetCreditCardStatementDateResponse.
		return new TypeToken<CompositionResponse<GetCreditCardStatementDateResponse>>() {
		}.getType();
	}
}
