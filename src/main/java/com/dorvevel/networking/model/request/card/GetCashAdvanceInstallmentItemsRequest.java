/*
 * Builds the request for installment options on a cash advance. The caller sets the credit card
 * and the requested amount through the setters, and Gson sends them under capitalized JSON keys.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCashAdvanceInstallmentItemsResponse;

import java.lang.reflect.Type;

public class GetCashAdvanceInstallmentItemsRequest extends CompositionRequest {
	/**
	 * The annotation sets the JSON key, so the m prefix on the field name never appears on the
	 * wire.
	 */
	@SerializedName("CreditCard")
	private Card mCreditCard;
	/**
	 * This holds the cash advance amount that the installment items are requested for; if it is
	 * left null, default Gson leaves the key out of the JSON.
	 */
	@SerializedName("CashAdvanceAmount")
	private Amount mCashAdvanceAmount;

	@Override
	public Type getResponseType() {
		// The reply is parsed as a CompositionResponse wrapping
		// GetCashAdvanceInstallmentItemsResponse.
		return new TypeToken<CompositionResponse<GetCashAdvanceInstallmentItemsResponse>>() {
		}.getType();
	}

	public Card getCreditCard() {
		return mCreditCard;
	}

	public void setCreditCard(Card mCreditCard) {
		this.mCreditCard = mCreditCard;
	}

	public Amount getCashAdvanceAmount() {
		return mCashAdvanceAmount;
	}

	public void setCashAdvanceAmount(Amount mCashAdvanceAmount) {
		this.mCashAdvanceAmount = mCashAdvanceAmount;
	}
}
