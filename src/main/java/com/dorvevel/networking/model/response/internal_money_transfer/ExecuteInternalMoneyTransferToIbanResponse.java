/*
 * Result of executing a transfer to an IBAN. Gson binds thirteen keys, adding KmhInfo, a record
 * name and a ResultType record result to the parties, fee, order number, receipt, transfer date
 * and ids. There are no product or subProduct fields here. Every field except approvalId and
 * regularTransactionButtonFlag has a setter, so those two are filled only during deserialization.
 */
package com.dorvevel.networking.model.response.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.KmhInfo;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.ResultType;

import java.io.Serializable;
import java.util.Date;

public class ExecuteInternalMoneyTransferToIbanResponse implements Serializable {


    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;
    @SerializedName("SenderIdentification")
    private Identification senderIdentification;
    @SerializedName("Fee")
    private Fee fee;
    /**
     * This is null when the "KmhInfo" key is missing.
     */
    @SerializedName("KmhInfo")
    private KmhInfo kmhInfo;
    @SerializedName("OrderNumber")
    private long orderNumber;
    @SerializedName("Receipt")
    private Receipt receipt;
    /**
     * The record name and the record result are bound from separate keys, and each is null when
     * its key is missing.
     */
    @SerializedName("RecordName")
    private String recordName;
    @SerializedName("RecordResult")
    private ResultType recordResult;
    /**
     * Gson parses this with the date settings of the Gson instance in use; a value it cannot parse
     * makes the whole response fail to deserialize.
     */
    @SerializedName("TransferDate")
    private Date transferDate;
    /**
     * This is a boxed Long, so it is null when the key is missing, whereas orderNumber above is a
     * primitive that defaults to 0.
     */
    @SerializedName("TransactionId")
    private Long transactionId;
    /**
     * Because this is a primitive long with no setter, it reads 0 whenever the JSON omits the key.
     */
    @SerializedName("ApprovalId")
    private long approvalId;
    /**
     * A missing key reads as false, and there is no setter to change it afterwards.
     */
    @SerializedName("RegularTransactionButtonFlag")
    private boolean regularTransactionButtonFlag;

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    public Identification getSenderIdentification() {
        return senderIdentification;
    }

    public void setSenderIdentification(Identification senderIdentification) {
        this.senderIdentification = senderIdentification;
    }

    public KmhInfo getKmhInfo() {
        return kmhInfo;
    }

    public void setKmhInfo(KmhInfo kmhInfo) {
        this.kmhInfo = kmhInfo;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public ResultType getRecordResult() {
        return recordResult;
    }

    public void setRecordResult(ResultType recordResult) {
        this.recordResult = recordResult;
    }

    public Date getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public long getApprovalId() {
        return approvalId;
    }

    public boolean isRegularTransactionButtonFlag() {
        return regularTransactionButtonFlag;
    }
}
