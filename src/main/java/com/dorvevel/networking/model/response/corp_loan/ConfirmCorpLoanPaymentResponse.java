/*
 * Maps a JSON reply onto typed fields, with each field's @SerializedName naming its key, such as
 * Account, InstallmentNo and TotalAmount. Callers read the account, installment data, delay flag
 * and deduction, maturity date, total and transaction id through the getters, and the setters only
 * overwrite fields.
 */
package com.dorvevel.networking.model.response.corp_loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;

import java.util.Date;

public class ConfirmCorpLoanPaymentResponse {
	@SerializedName("Account")
	private Account account;
	@SerializedName("DelayDeduction")
	private Amount delayDeduction;
	@SerializedName("InstallmentAmount")
	private Amount installmentAmount;
	@SerializedName("InstallmentNo")
	private int installmentNo;
	@SerializedName("InstallmentRate")
	private String installmentRate;
	@SerializedName("IsDelayed")
	private boolean isDelayed;
	@SerializedName("MaturityDate")
	private Date maturityDate;
	@SerializedName("TotalAmount")
	private Amount totalAmount;
	@SerializedName("TransactionId")
	private int transactionId;

	public int getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	public Account getAccount() {
		return this.account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public Date getMaturityDate() {
		return this.maturityDate;
	}

	public void setMaturityDate(Date maturityDate) {
		this.maturityDate = maturityDate;
	}

	public Amount getInstallmentAmount() {
		return this.installmentAmount;
	}

	public void setInstallmentAmount(Amount installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public String getInstallmentRate() {
		return this.installmentRate;
	}

	public void setInstallmentRate(String installmentRate) {
		this.installmentRate = installmentRate;
	}

	public boolean isDelayed() {
		return this.isDelayed;
	}

	public void setDelayed(boolean isDelayed) {
		this.isDelayed = isDelayed;
	}

	public Amount getDelayDeduction() {
		return this.delayDeduction;
	}

	public void setDelayDeduction(Amount delayDeduction) {
		this.delayDeduction = delayDeduction;
	}

	public Amount getTotalAmount() {
		return this.totalAmount;
	}

	public void setTotalAmount(Amount totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getInstallmentNo() {
		return this.installmentNo;
	}

	public void setInstallmentNo(int installmentNo) {
		this.installmentNo = installmentNo;
	}
}
