/*
 * Asks for the accounts that can be used for a credit card's automatic payment. The single card
 * field is serialized under the key Card.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardAutomaticPaymentAccountListResponse;

import java.lang.reflect.Type;

public class GetCreditCardAutomaticPaymentAccountListRequest extends CompositionRequest {
	/**
	 * If setCard is never called, the field stays null, and default Gson omits the key from the
	 * JSON.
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
		// This type tells the caller to read the reply's payload as
		// GetCreditCardAutomaticPaymentAccountListResponse.
		return new TypeToken<CompositionResponse<GetCreditCardAutomaticPaymentAccountListResponse>>(){}.getType();
	}
}
