/*
 * Defines rate types whose integer codes are not consecutive, such as 3, 52 and 600. getRateType()
 * returns the code, while getRateType(String) maps a name back to a constant by comparing it with
 * the STRINGVALUE constants.
 */
package com.dorvevel.networking.model.mbr;

import java.io.Serializable;

public enum RateType implements Serializable{
	Undefined(0),

	Branch(3),

	Internet(52),

	CorporateInternet(53),

	OrangeAccount(400),

	eOrangeAccount(403),

	Interim(500),

	eInternet(520),

	NoWorkover(600);

	private int rateType;

	/**
	 * Each string equals its constant's name(). RateType.valueOf would give the same constants,
	 * but it throws on an unknown name, where getRateType(String) returns Undefined.
	 */
	public static final String STRINGVALUE_Branch = "Branch";

	public static final String STRINGVALUE_Internet = "Internet";

	public static final String STRINGVALUE_CorporateInternet = "CorporateInternet";

	public static final String STRINGVALUE_OrangeAccount = "OrangeAccount";

	public static final String STRINGVALUE_eOrangeAccount = "eOrangeAccount";

	public static final String STRINGVALUE_Interim = "Interim";

	public static final String STRINGVALUE_eInternet = "eInternet";

	public static final String STRINGVALUE_NoWorkover = "NoWorkover";

	public final int getRateType()
	{
		return rateType;
	}

	RateType(int tag)
	{
		this.rateType = tag;
	}

	/**
	 * Matching is exact and case-sensitive, so "internet" or "eInternet " with a trailing space
	 * gives Undefined. A null argument throws NullPointerException at the first equals call.
	 */
	public static RateType getRateType(String rateTypeString)
	{
		if(rateTypeString.equals(STRINGVALUE_Branch)) {
			return Branch;
		} else if(rateTypeString.equals(STRINGVALUE_Internet)) {
			return Internet;
		} else if(rateTypeString.equals(STRINGVALUE_CorporateInternet)) {
			return CorporateInternet;
		} else if(rateTypeString.equals(STRINGVALUE_eInternet)) {
			return eInternet;
		} else if(rateTypeString.equals(STRINGVALUE_OrangeAccount)) {
			return OrangeAccount;
		} else if(rateTypeString.equals(STRINGVALUE_eOrangeAccount)) {
			return eOrangeAccount;
		} else if(rateTypeString.equals(STRINGVALUE_Interim)) {
			return Interim;
		} else if(rateTypeString.equals(STRINGVALUE_NoWorkover)) {
			return NoWorkover;
		} else {
			return Undefined;
		}
	}
}
