/*
 * Adds a branch, a cut-off time and two flags to the fields inherited from
 * ConfirmTransactionResponse. Gson fills both this class's and the superclass's annotated fields
 * from the same JSON object.
 */
package com.dorvevel.networking.model.response.eft;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

public class ConfirmEftToAccountResponse extends ConfirmTransactionResponse {

	@SerializedName("Branch")
	private EFTBranch branch;
	@SerializedName("ConvertToEndOfDayTLM")
	private boolean convertToEndOfDayTLM;
	@SerializedName("FirstCutOffTime")
	private String firstCutOffTime;
	@SerializedName("IsLateEFT")
	private boolean isLateEFT;

	public boolean isConvertToEndOfDayTLM() {
		return this.convertToEndOfDayTLM;
	}

	public void setConvertToEndOfDayTLM(boolean convertToEndOfDayTLM) {
		this.convertToEndOfDayTLM = convertToEndOfDayTLM;
	}

	public String getFirstCutOffTime() {
		return this.firstCutOffTime;
	}

	public void setFirstCutOffTime(String firstCutOffTime) {
		this.firstCutOffTime = firstCutOffTime;
	}

	public boolean isLateEFT() {
		return this.isLateEFT;
	}

	public void setIsLateEFT(boolean isLateEFT) {
		this.isLateEFT = isLateEFT;
	}

	public EFTBranch getBranch() {
		return this.branch;
	}

	public void setBranch(EFTBranch branch) {
		this.branch = branch;
	}
}
