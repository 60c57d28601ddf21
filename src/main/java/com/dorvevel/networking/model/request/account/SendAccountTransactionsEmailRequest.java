/*
 * Request model for emailing an account's transactions. It holds the target address, the account,
 * a date range and a record count, and Gson writes each one under its SerializedName key. It names
 * SendAccountTransactionsEmailResponse as the reply payload. It also implements Serializable, so
 * instances can go through Java object serialization.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.SendAccountTransactionsEmailResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Model class to make "SendAccountTransactionsEmail" request.
 *
 */
public class SendAccountTransactionsEmailRequest extends CompositionRequest implements Serializable {

	/**
	 * Stored as given; nothing here checks the address format.
	 */
	@SerializedName("EmailAddress")
	private String emailAddress;
	@SerializedName("Account")
	private AccountListItem account;
	@SerializedName("DateRange")
	private DateRange dateRange;
	/**
	 * This is a primitive int, so it is sent as 0 when the setter is never called rather than
	 * being left out.
	 */
	@SerializedName("RecordCount")
	private int recordCount;

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public AccountListItem getAccount() {
		return account;
	}

	public void setAccount(AccountListItem account) {
		this.account = account;
	}

	public DateRange getDateRange() {
		return dateRange;
	}

	public void setDateRange(DateRange dateRange) {
		this.dateRange = dateRange;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	@Override
	public Type getResponseType() {
		return new TypeToken<CompositionResponse<SendAccountTransactionsEmailResponse>>() {
		}.getType();
	}
}
