/*
 * A Serializable, Gson-mapped row of a payment plan. It holds a sequence number, the maturity and
 * payment date as raw strings, seven Amount parts and an overdue flag. The class computes nothing:
 * the amounts are not summed or cross-checked, and each getter returns exactly what was parsed or
 * set.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CorporateCreditPaymentPlanListItem implements Serializable{

	/**
	 * Read from the No key. Because it is an int, an absent key yields 0.
	 */
	@SerializedName("No")
	private int mNo;
	
	/**
	 * Dates are unparsed strings, so their format is whatever the JSON carries. Ordering or
	 * comparing them requires parsing first.
	 */
	@SerializedName("Maturity")
	private String mMaturity;
	
	@SerializedName("PaymentDate")
	private String mPaymentDate;
	
	/**
	 * Each Amount part stays null when its key is absent, so callers must check before use.
	 */
	@SerializedName("Capital")
	private Amount mCapital;
	
	@SerializedName("Interest")
	private Amount mInterest;
	
	@SerializedName("KKDFAmount")
	private Amount mKKDFAmount;
	
	@SerializedName("BSMVAmount")
	private Amount mBSMVAmount;
	
	@SerializedName("DelayAmount")
	private Amount mDelayAmount;
	
	@SerializedName("InstalmentAmount")
	private Amount mInstalmentAmount;
	
	@SerializedName("Balance")
	private Amount mBalance;
	
	/**
	 * The JSON key is IsOverdue, but the accessors are isOverdue and setOverdue. An absent key
	 * gives false.
	 */
	@SerializedName("IsOverdue")
	private boolean mIsOverdue;

	public int getNo() {
		return mNo;
	}

	public void setNo(int value) {
		mNo = value;
	}

	public String getMaturity() {
		return mMaturity;
	}

	public void setMaturity(String value) {
		mMaturity = value;
	}

	public String getPaymentDate() {
		return mPaymentDate;
	}

	public void setPaymentDate(String value) {
		mPaymentDate = value;
	}

	public Amount getCapital() {
		return mCapital;
	}

	public void setCapital(Amount value) {
		mCapital = value;
	}

	public Amount getInterest() {
		return mInterest;
	}

	public void setInterest(Amount value) {
		mInterest = value;
	}

	public Amount getKKDFAmount() {
		return mKKDFAmount;
	}

	public void setKKDFAmount(Amount value) {
		mKKDFAmount = value;
	}

	public Amount getBSMVAmount() {
		return mBSMVAmount;
	}

	public void setBSMVAmount(Amount value) {
		mBSMVAmount = value;
	}

	public Amount getDelayAmount() {
		return mDelayAmount;
	}

	public void setDelayAmount(Amount value) {
		mDelayAmount = value;
	}

	public Amount getInstalmentAmount() {
		return mInstalmentAmount;
	}

	public void setInstalmentAmount(Amount value) {
		mInstalmentAmount = value;
	}

	public Amount getBalance() {
		return mBalance;
	}

	public void setBalance(Amount value) {
		mBalance = value;
	}

	public boolean isOverdue() {
		return mIsOverdue;
	}

	public void setOverdue(boolean value) {
		mIsOverdue = value;
	}
	
}
