/*
 * A Serializable, Gson-mapped customer reference: a customer number held as a string and an
 * Identification object.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Customer implements Serializable{

	/**
	 * A String rather than a number, so leading zeros in the JSON value survive.
	 */
	@SerializedName("CustomerNo")
	private String customerNo;

	@SerializedName("Identification")
	private Identification identification;

	public String getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(String custNo) {
		this.customerNo = custNo;
	}

	public Identification getIdentification() {
		return identification;
	}

	public void setIdentification(Identification identification) {
		this.identification = identification;
	}
	
}
