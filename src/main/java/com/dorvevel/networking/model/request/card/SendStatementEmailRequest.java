/*
 * Asks the server to email a card statement to a given address. The constructor sets the email and
 * card, and setStatementPeriod optionally adds the period.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.SendStatementEmailResponse;

import java.lang.reflect.Type;

public class SendStatementEmailRequest extends CompositionRequest {
	@SerializedName("CreditCard")
	private Card mCreditCard;
	@SerializedName("Email")
	private String email;
	/**
	 * This key holds the same card object as CreditCard, so the JSON carries the card twice under
	 * two different keys.
	 */
	@SerializedName("Card")
	private Card mCard;
	/**
	 * The statement period has no constructor argument; it stays null unless setStatementPeriod is
	 * called before sending.
	 */
	@SerializedName("StatementPeriod")
	private StatementPeriod mStatementPeriod;

	/**
	 * Both card fields are assigned the same reference, so a change made to that Card object
	 * afterwards shows up under both keys.
	 */
	public SendStatementEmailRequest(final String email, final Card creditCard) {
		this.email = email;
		this.mCreditCard = creditCard;
		this.mCard = creditCard;
	}

	public void setStatementPeriod(StatementPeriod mStatementPeriod) {
		this.mStatementPeriod = mStatementPeriod;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<SendStatementEmailResponse>>() {

		}.getType();
	}

}
