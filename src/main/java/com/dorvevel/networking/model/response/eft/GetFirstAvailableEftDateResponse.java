/*
 * Holds one Date read from FirstAvailableEftDate. It is null when the key is absent, and how its
 * text becomes a Date depends on the Gson setup.
 */
package com.dorvevel.networking.model.response.eft;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class GetFirstAvailableEftDateResponse {

	@SerializedName("FirstAvailableEftDate")
	private Date firstAvailableEftDate;

	public Date getFirstAvailableEftDate() {
		return firstAvailableEftDate;
	}

	public void setFirstAvailableEftDate(Date firstAvailableEftDate) {
		this.firstAvailableEftDate = firstAvailableEftDate;
	}
}
