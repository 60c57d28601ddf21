/*
 * Result of executing this kind of transfer. Gson fills thirteen annotated fields covering both
 * parties, two fees, two order numbers, two dates, a Receipt and a Long transaction id. Every
 * field has a setter, with the transactionId pair placed at the end of the class. The class has no
 * approvalId or button flag, unlike the debit-card, IBAN and money-order execute responses, and it
 * does not implement Serializable.
 */
package com.dorvevel.networking.model.response.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.Receipt;

import java.util.Date;

public class ExecuteIntTrxToOtherAccountRegularResponse {

    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;
    @SerializedName("Fee")
    private Fee fee;
    /**
     * This date and transferDate are both parsed by the Date settings of the parsing Gson
     * instance; an unparseable value fails the whole response.
     */
    @SerializedName("FirstTransferDate")
    private Date firstTransferDate;
    /**
     * This and regularTransactionOrderNumber are primitive longs that come from two different
     * keys; each defaults to 0 when its key is missing, so a 0 does not prove the server sent one.
     */
    @SerializedName("OrderNumber")
    private long orderNumber;
    @SerializedName("Product")
    private int product;
    @SerializedName("Receipt")
    private Receipt receipt;
    @SerializedName("RegularTransactionOrderNumber")
    private long regularTransactionOrderNumber;

    /**
     * This is a separate Fee from fee, and each is null on its own when its key is absent.
     */
    @SerializedName("RegularTransactionFee")
    private Fee regularTransactionFee;
    @SerializedName("SenderIdentification")
    private Identification senderIdentification;
    @SerializedName("SubProduct")
    private int subProduct;
    /**
     * Because this is a boxed Long, the field is null when the key is missing or null, so unboxing
     * it without a check throws a NullPointerException.
     */
    @SerializedName("TransactionId")
    private Long transactionId;
    @SerializedName("TransferDate")
    private Date transferDate;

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
     * @return The regularTransactionOrderNumber
     */
    public long getRegularTransactionOrderNumber() {
        return regularTransactionOrderNumber;
    }

    /**
     * @param regularTransactionOrderNumber The RegularTransactionOrderNumber
     */
    public void setRegularTransactionOrderNumber(long regularTransactionOrderNumber) {
        this.regularTransactionOrderNumber = regularTransactionOrderNumber;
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
     * @return The beneficiaryIdentification
     */
    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    /**
     * @param beneficiaryIdentification The BeneficiaryIdentification
     */
    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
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
     * @return The orderNumber
     */
    public long getOrderNumber() {
        return orderNumber;
    }

    /**
     * @param orderNumber The OrderNumber
     */
    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * @return The receipt
     */
    public Receipt getReceipt() {
        return receipt;
    }

    /**
     * @param receipt The Receipt
     */
    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    /**
     * @return The transferDate
     */
    public Date getTransferDate() {
        return transferDate;
    }

    /**
     * @param transferDate The TransferDate
     */
    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }

    /**
     * This accepts null, which getTransactionId then returns unchanged.
     */
    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    public Long getTransactionId() {
        return transactionId;
    }
}
