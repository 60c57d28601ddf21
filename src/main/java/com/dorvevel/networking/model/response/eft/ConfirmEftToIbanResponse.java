/*
 * Extends ConfirmTransactionResponse with record and account names, a branch, cut-off state, a
 * possible new transfer date, and fee and conversion flags. Values are stored and returned
 * unchanged. No method combines the flags or checks them against each other.
 */
package com.dorvevel.networking.model.response.eft;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

import java.util.Date;

public class ConfirmEftToIbanResponse extends ConfirmTransactionResponse {

	@SerializedName("RecordName")
	private String recordName;

	@SerializedName("Branch")
	private EFTBranch branch;
	@SerializedName("ConvertToTLM")
	private boolean convertToTLM;
	@SerializedName("FirstCutOffTime")
	private String firstCutOffTime;
	@SerializedName("IsLateEFT")
	private boolean isLateEFT;
	@SerializedName("NewTransferDate")
	private Date newTransferDate;
	@SerializedName("SecondCutOffPassed")
	private boolean secondCutOffPassed;
	@SerializedName("UseEFTFee")
	private boolean useEFTFee;
	@SerializedName("ConvertToEndOfDayTLM")
	private boolean convertToEndOfDayTLM;
	@SerializedName("AccountName")
	private String accountName;


	public String getRecordName() {
		return this.recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public EFTBranch getBranch() {
		return this.branch;
	}

	public void setBranch(EFTBranch branch) {
		this.branch = branch;
	}

	public boolean isConvertToTLM() {
		return this.convertToTLM;
	}

	public void setConvertToTLM(boolean convertToTLM) {
		this.convertToTLM = convertToTLM;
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

	public Date getNewTransferDate() {
		return this.newTransferDate;
	}

	public void setNewTransferDate(Date newTransferDate) {
		this.newTransferDate = newTransferDate;
	}

	public boolean isSecondCutOffPassed() {
		return this.secondCutOffPassed;
	}

	public void setSecondCutOffPassed(boolean secondCutOffPassed) {
		this.secondCutOffPassed = secondCutOffPassed;
	}

	public boolean isUseEFTFee() {
		return this.useEFTFee;
	}

	public void setUseEFTFee(boolean useEFTFee) {
		this.useEFTFee = useEFTFee;
	}

	public boolean isConvertToEndOfDayTLM() {
		return this.convertToEndOfDayTLM;
	}

	public void setConvertToEndOfDayTLM(boolean convertToEndOfDayTLM) {
		this.convertToEndOfDayTLM = convertToEndOfDayTLM;
	}

	public String getAccountName() {
		return this.accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

}
