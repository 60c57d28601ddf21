/*
 * Gson reads a cut-off flag and a cut-off time string from the reply. Each has a plain getter and
 * setter.
 */
package com.dorvevel.networking.model.response.common;

import com.google.gson.annotations.SerializedName;

public class GetSecondCutOffStatusResponse {

	@SerializedName("CutOffPassed")
	private boolean cutOffPassed;

	@SerializedName("CutOffTime")
	private String cutOffTime;
	
	public boolean isCutOffPassed() {
		return cutOffPassed;
	}

	public void setCutOffPassed(boolean cutOffPassed) {
		this.cutOffPassed = cutOffPassed;
	}

	public String getCutOffTime() {
		return cutOffTime;
	}

	public void setCutOffTime(String cutOffTime) {
		this.cutOffTime = cutOffTime;
	}


}
