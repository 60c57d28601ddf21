/*
 * Gson reads a list of installment entries and one card value from a JSON reply. Both are exposed
 * only through getters.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.mbr.InstallmentList;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance fails at run time if any list element or the card does not
 * implement Serializable.
 */
public class GetInstallmentCashListResponse implements Serializable {

	public List<InstallmentList> getInstallmentList() {
		return installmentList;
	}

	@SerializedName("InstallmentList")
	private List<InstallmentList> installmentList;

	public Card getCard() {
		return card;
	}

	@SerializedName("Card")
	private Card card;
}
