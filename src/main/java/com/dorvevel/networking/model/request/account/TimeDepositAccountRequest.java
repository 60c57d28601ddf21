/*
 * Request model for a time deposit account, built on BaseApprovalExecuteRequest. It carries the
 * amount, maturity day, source account and transaction id under their JSON keys, and names
 * TimeDepositAccountResponse as the reply payload.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.TimeDepositAccountResponse;

import java.lang.reflect.Type;

public class TimeDepositAccountRequest extends BaseApprovalExecuteRequest {

	@SerializedName("Amount")
	private Amount amount;
	/**
	 * Kept as a plain String, so the caller must build whatever format the server expects.
	 */
	@SerializedName("MaturityDay")
	private String maturityDay;
	@SerializedName("SourceAccount")
	private Account sourceAccount;
	/**
	 * Only a setter exists. Gson still writes the field because it serializes fields, not getters,
	 * and the value is 0 if it is never set.
	 */
	@SerializedName("TransactionId")
	private int mTransactionId;

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<TimeDepositAccountResponse>>() {
		}.getType();
	}

	public Amount getAmount() {
		return amount;
	}

	public void setAmount(Amount amount) {
		this.amount = amount;
	}

	public String getMaturityDay() {
		return maturityDay;
	}

	public void setMaturityDay(String maturityDay) {
		this.maturityDay = maturityDay;
	}

	public Account getSourceAccount() {
		return sourceAccount;
	}

	public void setSourceAccount(Account sourceAccount) {
		this.sourceAccount = sourceAccount;
	}

	public void setTransactionId(int mTransactionId) {
		this.mTransactionId = mTransactionId;
	}
}
