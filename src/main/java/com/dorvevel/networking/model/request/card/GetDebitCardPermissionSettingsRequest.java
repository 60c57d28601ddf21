/*
 * Requests a debit card's permission settings. The card is the only body field, and
 * getResponseType gives the generic type used to parse the server's reply.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetDebitCardPermissionSettingsResponse;

import java.lang.reflect.Type;

public class GetDebitCardPermissionSettingsRequest extends CompositionRequest {
	/**
	 * The field is sent under the JSON key Card and remains null until setCard is called.
	 */
	@SerializedName("Card")
	private Card mCard;

	public Card getCard() {
		return mCard;
	}

	/**
	 * The final modifier only stops the parameter from being reassigned inside the method and has
	 * no effect on the caller.
	 */
	public void setCard(final Card mCard) {
		this.mCard = mCard;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<GetDebitCardPermissionSettingsResponse>>() {
		}.getType();
	}
}
