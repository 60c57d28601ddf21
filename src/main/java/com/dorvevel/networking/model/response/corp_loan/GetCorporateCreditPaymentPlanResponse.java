/*
 * Holds two lists of the same item type, read from the keys CreditPaymentPlanList and
 * CreditPaymentPlanListItem. There are no setters, so both are filled by deserialization.
 */
package com.dorvevel.networking.model.response.corp_loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CorporateCreditPaymentPlanListItem;

import java.io.Serializable;
import java.util.List;

public class GetCorporateCreditPaymentPlanResponse implements Serializable {
	@SerializedName("CreditPaymentPlanList")
	private List<CorporateCreditPaymentPlanListItem> mCorporateCreditPaymentPlanList;
	/**
	 * Either list is null if the reply omits its key, so callers must check whichever one they
	 * read.
	 */
	@SerializedName("CreditPaymentPlanListItem")
	private List<CorporateCreditPaymentPlanListItem> mCorporateCreditPaymentPlanListItems;

	public List<CorporateCreditPaymentPlanListItem> getCorporateCreditPaymentPlanListItems() {
		return this.mCorporateCreditPaymentPlanListItems;
	}

	public List<CorporateCreditPaymentPlanListItem> getCorporateCreditPaymentPlanList() {
		return this.mCorporateCreditPaymentPlanList;
	}
}
