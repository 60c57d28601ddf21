/*
 * Maps a credit detail reply onto fields. Limits, credit amount, installment and minimum payment
 * amounts and remaining debt are Amount objects, and every date, rate, count and the linked
 * account stay raw strings. Nothing is parsed or checked here: getters return exactly what was
 * deserialized or last set, and absent keys stay null because every field is an object. Setter
 * parameters use capitalised names such as OpenDate, matching the JSON keys, while the fields
 * carry an m prefix.
 */
package com.dorvevel.networking.model.response.corp_loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class GetCorporateCreditDetailResponse {
	@SerializedName("AllocLimit")
	private Amount mAllocLimit;
	@SerializedName("CommissionDate")
	private String mCommissionDate;
	@SerializedName("CommissionRate")
	private String mCommissionRate;
	@SerializedName("CreditAmount")
	private Amount mCreditAmount;
	@SerializedName("DateOfPaymentTerm")
	private String mDateOfPaymentTerm;
	@SerializedName("InstallmentAmount")
	private Amount mInstallmentAmount;
	@SerializedName("InstallmentDate")
	private String mInstallmentDate;
	@SerializedName("InterestRate")
	private String mInterestRate;
	@SerializedName("LastCommissionDate")
	private String mLastCommissionDate;
	@SerializedName("LastPaymentDate")
	private String mLastPaymentDate;
	/**
	 * The linked account is a plain string, not the Account type used in the payment confirmation
	 * reply.
	 */
	@SerializedName("LinkedAccount")
	private String mLinkedAccount;
	@SerializedName("MinPaymentAmount")
	private Amount mMinPaymentAmount;
	@SerializedName("NextInterestDate")
	private String mNextInterestDate;
	/**
	 * The installment count is a String, so it must be parsed before any comparison or arithmetic.
	 * A missing value reaches callers as null.
	 */
	@SerializedName("NumberOfInstallment")
	private String mNumberOfInstallment;
	@SerializedName("OpenDate")
	private String mOpenDate;
	/**
	 * RemainingDebt is taken straight from the reply. Nothing here recomputes it from payments or
	 * installments.
	 */
	@SerializedName("RemainingDebt")
	private Amount mRemainingDebt;
	@SerializedName("UsableLimit")
	private Amount mUsableLimit;

	public String getOpenDate() {
		return this.mOpenDate;
	}

	public void setOpenDate(String OpenDate) {
		this.mOpenDate = OpenDate;
	}

	public String getDateOfPaymentTerm() {
		return this.mDateOfPaymentTerm;
	}

	public void setDateOfPaymentTerm(String DateOfPaymentTerm) {
		this.mDateOfPaymentTerm = DateOfPaymentTerm;
	}

	public String getInterestRate() {
		return this.mInterestRate;
	}

	public void setInterestRate(String InterestRate) {
		this.mInterestRate = InterestRate;
	}

	public Amount getAllocLimit() {
		return this.mAllocLimit;
	}

	public void setAllocLimit(Amount AllocLimit) {
		this.mAllocLimit = AllocLimit;
	}

	public Amount getCreditAmount() {
		return this.mCreditAmount;
	}

	public void setCreditAmount(Amount CreditAmount) {
		this.mCreditAmount = CreditAmount;
	}

	public Amount getUsableLimit() {
		return this.mUsableLimit;
	}

	public void setUsableLimit(Amount UsableLimit) {
		this.mUsableLimit = UsableLimit;
	}

	public String getLinkedAccount() {
		return this.mLinkedAccount;
	}

	public void setLinkedAccount(String LinkedAccount) {
		this.mLinkedAccount = LinkedAccount;
	}

	public String getNextInterestDate() {
		return this.mNextInterestDate;
	}

	public void setNextInterestDate(String NextInterestDate) {
		this.mNextInterestDate = NextInterestDate;
	}

	public String getInstallmentDate() {
		return this.mInstallmentDate;
	}

	public void setInstallmentDate(String InstallmentDate) {
		this.mInstallmentDate = InstallmentDate;
	}

	public Amount getInstallmentAmount() {
		return this.mInstallmentAmount;
	}

	public void setInstallmentAmount(Amount InstallmentAmount) {
		this.mInstallmentAmount = InstallmentAmount;
	}

	public String getNumberOfInstallment() {
		return this.mNumberOfInstallment;
	}

	public void setNumberOfInstallment(String NumberOfInstallment) {
		this.mNumberOfInstallment = NumberOfInstallment;
	}

	public Amount getRemainingDebt() {
		return this.mRemainingDebt;
	}

	public void setRemainingDebt(Amount RemainingDebt) {
		this.mRemainingDebt = RemainingDebt;
	}

	public Amount getMinPaymentAmount() {
		return this.mMinPaymentAmount;
	}

	public void setMinPaymentAmount(Amount MinPaymentAmount) {
		this.mMinPaymentAmount = MinPaymentAmount;
	}

	public String getLastPaymentDate() {
		return this.mLastPaymentDate;
	}

	public void setLastPaymentDate(String LastPaymentDate) {
		this.mLastPaymentDate = LastPaymentDate;
	}

	public String getCommissionRate() {
		return this.mCommissionRate;
	}

	public void setCommissionRate(String CommissionRate) {
		this.mCommissionRate = CommissionRate;
	}

	public String getLastCommissionDate() {
		return this.mLastCommissionDate;
	}

	public void setLastCommissionDate(String LastCommissionDate) {
		this.mLastCommissionDate = LastCommissionDate;
	}

	public String getCommissionDate() {
		return this.mCommissionDate;
	}

	public void setCommissionDate(String CommissionDate) {
		this.mCommissionDate = CommissionDate;
	}
}
