/*
 * Gson reads the fields common to a transaction confirmation into this class: phone numbers,
 * session attributes, an authentication flag, two ids, overdraft data and a fee. The virtual card
 * confirm response extends it, so those subclass objects carry these fields as well. Only the
 * transaction id and the two overdraft fields can be changed after parsing.
 */
package com.dorvevel.networking.model.response.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.camp.SessionRtAttribute;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.PhoneNumber;

import java.util.List;

/**
 * 
 * This class is holding response of confirm transaction procedure.
 *
 */
public class ConfirmTransactionResponse {

	public List<PhoneNumber> getPhoneNumberList() {
		return PhoneNumberList;
	}

	/**
	 * Returns false when the JSON has no "IsAuthenticationRequired" key, because the field is a
	 * primitive boolean.
	 */
	public boolean isAuthenticationRequired() {
		return isAuthenticationRequired;
	}

	/**
	 * Held as an int, unlike the long transaction id, so a JSON value beyond the int range fails
	 * to parse.
	 */
	public int getCommTransactionId() {
		return mCommTransactionId;
	}

	public List<SessionRtAttribute> getSessionRtAttributeList() {
		return sessionRtAttributeList;
	}

	/**
	 * @return the transactionId
	 */
	public long getTransactionId() {
		return transactionId;
	}

	/**
	 * Defaults to false when the key is missing. The message below is then null.
	 */
	public boolean isOverdraftFlag() {
		return overdraftFlag;
	}

	public String getOverdraftMessage() {
		return overdraftMessage;
	}


	public Fee getFee() {
		return fee;
	}

	/**
	 * The capitalised field name does not matter, because Gson uses the annotation's key.
	 */
	@SerializedName("PhoneNumberList")
	private List<PhoneNumber> PhoneNumberList;

	@SerializedName("SessionRtAttributeList")
	private List<SessionRtAttribute> sessionRtAttributeList;

	@SerializedName("IsAuthenticationRequired")
	private boolean isAuthenticationRequired;
	
	@SerializedName("CommTransactionId")
	private int mCommTransactionId;

	@SerializedName("TransactionId")
	private long transactionId;

	@SerializedName("OverdraftFlag")
	private boolean overdraftFlag;

	@SerializedName("OverdraftMessage")
	private String overdraftMessage;

	@SerializedName("Fee")
	private Fee fee;


	/**
	 * These three setters let code override parsed values. The other fields have no setter.
	 */
	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}

	public void setOverdraftFlag(boolean overdraftFlag) {
		this.overdraftFlag = overdraftFlag;
	}

	public void setOverdraftMessage(String overdraftMessage) {
		this.overdraftMessage = overdraftMessage;
	}

}
