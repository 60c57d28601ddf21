/*
 * Carries the confirm-step data for this kind of transfer: account and record names, the
 * identification of both parties, two separate Fee objects, a first transfer date, product codes
 * and a transaction id, each bound by Gson from its annotated key. The class extends nothing and
 * does not implement Serializable. As a result, it has none of the ConfirmTransactionResponse
 * fields that the other confirm responses inherit, and it cannot be written through java.io
 * serialization.
 */
package com.dorvevel.networking.model.response.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;

import java.util.Date;

public class ConfirmIntTrxToOtherAccountRegularResponse {

    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;
    @SerializedName("Fee")
    private Fee fee;
    /**
     * Gson turns the JSON value into a Date using the date settings of the Gson instance that
     * parses the response; a value it cannot parse makes the whole deserialization fail.
     */
    @SerializedName("FirstTransferDate")
    private Date firstTransferDate;
    /**
     * Because this is a primitive int, a missing or null "Product" key leaves the field at 0, so a
     * real code of 0 cannot be told apart from an absent one.
     */
    @SerializedName("Product")
    private int product;
    @SerializedName("RecordName")
    private String recordName;
    /**
     * This is read separately from fee; each is null on its own when its key is missing.
     */
    @SerializedName("RegularTransactionFee")
    private Fee regularTransactionFee;
    @SerializedName("SenderIdentification")
    private Identification senderIdentification;
    /**
     * The same default-0 rule as product applies.
     */
    @SerializedName("SubProduct")
    private int subProduct;
    /**
     * This is a primitive int here, while the execute responses use a Long; an id above 2147483647
     * makes Gson throw a JsonSyntaxException instead of storing it.
     */
    @SerializedName("TransactionId")
    private int transactionId;

    /**
     * @return The transactionId
     */
    public int getTransactionId() {
        return transactionId;
    }

    /**
     * @param transactionId The TransactionId
     */
    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @return The firstTransferDate
     */
    public Date getFirstTransferDate() {
        return firstTransferDate;
    }

    /**
     * @param firstTransferDate The FirstTransferDate
     */
    public void setFirstTransferDate(Date firstTransferDate) {
        this.firstTransferDate = firstTransferDate;
    }

    /**
     * @return The regularTransactionFee
     */
    public Fee getRegularTransactionFee() {
        return regularTransactionFee;
    }

    /**
     * @param regularTransactionFee The RegularTransactionFee
     */
    public void setRegularTransactionFee(Fee regularTransactionFee) {
        this.regularTransactionFee = regularTransactionFee;
    }

    /**
     * @return The fee
     */
    public Fee getFee() {
        return fee;
    }

    /**
     * @param fee The Fee
     */
    public void setFee(Fee fee) {
        this.fee = fee;
    }

    /**
     * @param beneficiaryIdentification The BeneficiaryIdentification
     */
    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    /**
     * @return The beneficiaryIdentification
     */
    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    /**
     * @return The product
     */
    public int getProduct() {
        return product;
    }

    /**
     * @param product The Product
     */
    public void setProduct(int product) {
        this.product = product;
    }

    /**
     * @return The senderIdentification
     */
    public Identification getSenderIdentification() {
        return senderIdentification;
    }

    /**
     * @param senderIdentification The SenderIdentification
     */
    public void setSenderIdentification(Identification senderIdentification) {
        this.senderIdentification = senderIdentification;
    }

    /**
     * @return The subProduct
     */
    public int getSubProduct() {
        return subProduct;
    }

    /**
     * @param subProduct The SubProduct
     */
    public void setSubProduct(int subProduct) {
        this.subProduct = subProduct;
    }

    /**
     * @return The accountName
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * @param accountName The AccountName
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * @return The recordName
     */
    public String getRecordName() {
        return recordName;
    }

    /**
     * @param recordName The RecordName
     */
    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

}
