/*
 * A Serializable, Gson-mapped row for one corporate credit: its reference, sub-group number, risk
 * amount, branch and name. Each field has a plain getter and setter with no checks.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CorpCreditListItem implements Serializable{

	@SerializedName("CreditReference")
	private String mCreditReference;
	
	/**
	 * A primitive int, so an absent key gives 0, which cannot be told apart from a real sub-group
	 * 0.
	 */
	@SerializedName("CreditSubGroup")
	private int mCreditSubGroup;
	
	/**
	 * The object-typed fields here stay null when their keys are missing.
	 */
	@SerializedName("Risk")
	private Amount mRisk;
	
	@SerializedName("Branch")
	private Branch mBranch;
	
	@SerializedName("CreditName")
	private String mCreditName;

	public String getCreditReference() {
		return mCreditReference;
	}

	public void setCreditReference(String value) {
		mCreditReference = value;
	}

	public int getCreditSubGroup() {
		return mCreditSubGroup;
	}

	public void setCreditSubGroup(int value) {
		mCreditSubGroup = value;
	}

	public Amount getRisk() {
		return mRisk;
	}

	public void setRisk(Amount value) {
		mRisk = value;
	}

	public Branch getBranch() {
		return mBranch;
	}

	public void setBranch(Branch value) {
		mBranch = value;
	}

	public String getCreditName() {
		return mCreditName;
	}

	public void setCreditName(String value) {
		mCreditName = value;
	}
	
}
