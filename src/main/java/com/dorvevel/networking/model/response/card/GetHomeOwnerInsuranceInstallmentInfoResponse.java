/*
 * Gson reads the plan price code, instalment count and amount from one JSON object into three
 * fields, each with a plain getter and setter.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class GetHomeOwnerInsuranceInstallmentInfoResponse{




	@SerializedName("PlanPriceCode")
	private String planPriceCode;

	@SerializedName("Instalment")
	private int instalment;

	@SerializedName("Amount")
	private Amount amount;

	public String getPlanPriceCode() {
		return planPriceCode;
	}

	public void setPlanPriceCode(String planPriceCode) {
		this.planPriceCode = planPriceCode;
	}

	public int getInstalment() {
		return instalment;
	}

	public void setInstalment(int instalment) {
		this.instalment = instalment;
	}

	public Amount getAmount() {
		return amount;
	}

	public void setAmount(Amount amount) {
		this.amount = amount;
	}
}
