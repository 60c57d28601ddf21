/*
 * A Serializable, Gson-mapped limit record: a limit type string, start and end dates, a card and
 * an amount. Nothing checks that the start precedes the end or that any field is present.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class DailyLimit implements Serializable{
	@SerializedName("LimitType")
	private String limitType;


	/**
	 * A java.util.Date converted by Gson's date handling. The JSON text must match the date format
	 * of the Gson instance used, or parsing fails.
	 */
	@SerializedName("StartDate")
	private Date startDate;


	@SerializedName("EndDate")
	private Date endDate;


	/**
	 * Holds a whole Card object under the CardNo key, not a plain number string.
	 */
	@SerializedName("CardNo")
	private Card cardNo;


	@SerializedName("Amount")
	private Amount amount;

	public Amount getAmount() {
		return amount;
	}

	public void setAmount(Amount amount) {
		this.amount = amount;
	}

	public Card getCardNo() {
		return cardNo;
	}

	public void setCardNo(Card cardNo) {
		this.cardNo = cardNo;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getLimitType() {
		return limitType;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

}
