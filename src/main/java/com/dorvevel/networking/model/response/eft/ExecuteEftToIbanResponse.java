/*
 * Holds an execute reply with fee, KmhInfo, receipt, record name and result, transfer date,
 * reference number, branch, transaction and approval ids, and a button flag. It extends
 * CompositionResponse and is Serializable, so Java serialization succeeds only if the type of each
 * non-null field is serializable too.
 */
package com.dorvevel.networking.model.response.eft;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.KmhInfo;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.ResultType;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;
import java.util.Date;

public class ExecuteEftToIbanResponse extends CompositionResponse implements Serializable {

	@SerializedName("Fee")
	private Fee fee;
	@SerializedName("KmhInfo")
	private KmhInfo kmhInfo;
	@SerializedName("OrderNumber")
	private long orderNumber;
	@SerializedName("Receipt")
	private Receipt receipt;
	@SerializedName("RecordName")
	private String recordName;
	@SerializedName("RecordResult")
	private ResultType recordResult;
	@SerializedName("TransferDate")
	private Date transferDate;
	@SerializedName("ReferenceNumber")
	private String referenceNumber;
	@SerializedName("Branch")
	private EFTBranch branch;
	@SerializedName("TransactionId")
	private Long transactionId;
	@SerializedName("ApprovalId")
	private long approvalId;
	@SerializedName("RegularTransactionButtonFlag")
	private boolean regularTransactionButtonFlag;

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

	public String getRecordName() {
		return this.recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public ResultType getRecordResult() {
		return this.recordResult;
	}

	public void setRecordResult(ResultType recordResult) {
		this.recordResult = recordResult;
	}

	public Date getTransferDate() {
		return this.transferDate;
	}

	public void setTransferDate(Date transferDate) {
		this.transferDate = transferDate;
	}

	public String getReferenceNumber() {
		return this.referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public EFTBranch getBranch() {
		return this.branch;
	}

	public void setBranch(EFTBranch branch) {
		this.branch = branch;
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
