/*
 * Gson reads the "CustomerNoList" JSON array into a list of matcher items, which the getter and
 * setter pass through unchanged.
 */
package com.dorvevel.networking.model.response.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.cif.Matcher;

import java.util.List;

public class GetCustomerNoListResponse {

	@SerializedName("CustomerNoList")
	private List<Matcher> customerNoList;

	public List<Matcher> getCustomerNoList() {
		return customerNoList;
	}

	public void setCustomerNoList(List<Matcher> customerNoList) {
		this.customerNoList = customerNoList;
	}
}
