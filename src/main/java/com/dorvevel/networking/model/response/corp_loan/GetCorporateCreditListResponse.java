/*
 * Wraps the CreditList array into CorpCreditListItem objects. The getter returns the stored list
 * itself, which is null when the key is absent.
 */
package com.dorvevel.networking.model.response.corp_loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CorpCreditListItem;

import java.util.List;

public class GetCorporateCreditListResponse {
	@SerializedName("CreditList")
	private List<CorpCreditListItem> mCreditList;

	public List<CorpCreditListItem> getCreditList() {
		return this.mCreditList;
	}

	public void setCreditList(List<CorpCreditListItem> CreditList) {
		this.mCreditList = CreditList;
	}
}
