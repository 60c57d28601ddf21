/*
 * Serializable bean holding an explanation text and three Amount balances named T, T1 and T2. None
 * of the fields carry SerializedName, so under Gson's default naming the JSON keys must match the
 * capitalised field names exactly as written.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public class SecuritiesOverallItemModel implements Serializable {
	private String Explanation;
	private Amount T1Balance;
	private Amount T2Balance;
	private Amount TBalance;
	
	public String getExplanation() {
		return Explanation;
	}
	
	public void setExplanation(String explanation) {
		Explanation = explanation;
	}
	
	public Amount getT1Balance() {
		return T1Balance;
	}
	
	public void setT1Balance(Amount t1Balance) {
		T1Balance = t1Balance;
	}
	
	public Amount getT2Balance() {
		return T2Balance;
	}
	
	public void setT2Balance(Amount t2Balance) {
		T2Balance = t2Balance;
	}
	
	public Amount getTBalance() {
		return TBalance;
	}
	
	public void setTBalance(Amount tBalance) {
		TBalance = tBalance;
	}
}
