/*
 * A Gson-mapped pair of a country code and a VKN string, both kept as given without validation.
 * The class is not Serializable.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class CrsCountryModel {

	@SerializedName("CountryCode")
    private String mCountryCode;
	@SerializedName("VKN")
	private String mVkn;
	
	
	public String getCountryCode() {
		return mCountryCode;
	}
	public void setCountryCode(String mCountryCode) {
		this.mCountryCode = mCountryCode;
	}
	public String getVkn() {
		return mVkn;
	}
	public void setVkn(String mVkn) {
		this.mVkn = mVkn;
	}
}
