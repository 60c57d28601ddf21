/*
 * Holds an execute reply's reference and order numbers, fee, KmhInfo, receipt, transaction and
 * approval ids, and a button flag, on top of whatever CompositionResponse declares. Gson fills the
 * inherited and declared annotated fields from one JSON object, and the class is Serializable.
 */
package com.dorvevel.networking.model.response.eft;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.KmhInfo;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;

public class ExecuteEftToCreditCardResponse extends CompositionResponse implements Serializable {

	@SerializedName("ReferenceNumber")
	private String referenceNumber;
	@SerializedName("Fee")
	private Fee fee;
	@SerializedName("KmhInfo")
	private KmhInfo kmhInfo;
	@SerializedName("OrderNumber")
	private long orderNumber;
	@SerializedName("Receipt")
	private Receipt receipt;
	@SerializedName("TransactionId")
	private Long transactionId;
	@SerializedName("ApprovalId")
	private long approvalId;
	@SerializedName("RegularTransactionButtonFlag")
	private boolean regularTransactionButtonFlag;

	public String getReferenceNumber() {
		return this.referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public Fee getFee() {
		return this.fee;
	}

	public void setFee(Fee fee) {
		this.fee = fee;
	}

	public KmhInfo getKmhInfo() {
		return this.kmhInfo;
	}

	public void setKmhInfo(KmhInfo kmhInfo) {
		this.kmhInfo = kmhInfo;
	}

	public long getOrderNumber() {
		return this.orderNumber;
	}

	public void setOrderNumber(long orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Receipt getReceipt() {
		return this.receipt;
	}

	public void setReceipt(Receipt receipt) {
		this.receipt = receipt;
	}

	public Long getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	public long getApprovalId() {
		return this.approvalId;
	}

	public boolean isRegularTransactionButtonFlag() {
		return this.regularTransactionButtonFlag;
	}
}
