/*
 * Holds an execute reply's order and reference numbers, transfer date, receipt, fee, record
 * result, transaction and approval ids, and a button flag. Because it is Serializable, Java
 * serialization of it succeeds only if the type of each non-null field is itself serializable.
 */
package com.dorvevel.networking.model.response.eft;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.ResultType;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing a field then makes older serialized copies unreadable.
 */
public class ExecuteEftToAccountResponse implements Serializable {

	@SerializedName("OrderNumber")
	private long orderNumber;
	@SerializedName("TransferDate")
	private Date transferDate;
	@SerializedName("Receipt")
	private Receipt receipt;
	@SerializedName("Fee")
	private Fee fee;
	@SerializedName("RecordResult")
	private ResultType recordResult;
	@SerializedName("ReferenceNumber")
	private String referenceNumber;
	@SerializedName("TransactionId")
	private Long transactionId;
	@SerializedName("ApprovalId")
	private long approvalId;
	@SerializedName("RegularTransactionButtonFlag")
	private boolean regularTransactionButtonFlag;

	public long getOrderNumber() {
		return this.orderNumber;
	}

	public void setOrderNumber(long orderNumber) {
		this.orderNumber = orderNumber;
	}

	public Date getTransferDate() {
		return this.transferDate;
	}

	public void setTransferDate(Date transferDate) {
		this.transferDate = transferDate;
	}

	public Receipt getReceipt() {
		return this.receipt;
	}

	public void setReceipt(Receipt receipt) {
		this.receipt = receipt;
	}

	public Fee getFee() {
		return this.fee;
	}

	public void setFee(Fee fee) {
		this.fee = fee;
	}

	public ResultType getRecordResult() {
		return this.recordResult;
	}

	public void setRecordResult(ResultType recordResult) {
		this.recordResult = recordResult;
	}

	public String getReferenceNumber() {
		return this.referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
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
