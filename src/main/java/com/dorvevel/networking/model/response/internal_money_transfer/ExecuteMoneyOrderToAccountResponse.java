/*
 * Result of executing a money order to an account. Gson binds twelve keys covering both parties,
 * the fee, product codes, an order number, a Receipt, a Long transaction id, a transfer date, an
 * approval id and a flag. The transfer date is kept as the raw string from the JSON instead of a
 * Date. approvalId and regularTransactionButtonFlag can only be read, since they have no setters.
 */
package com.dorvevel.networking.model.response.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.Receipt;

import java.io.Serializable;

public class ExecuteMoneyOrderToAccountResponse implements Serializable {


    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;
    /**
     * This is null when the "Fee" key is missing.
     */
    @SerializedName("Fee")
    private Fee fee;
    /**
     * Because this is a primitive long, an absent key reads as 0.
     */
    @SerializedName("OrderNumber")
    private long orderNumber;
    /**
     * Because this is a primitive int, a missing or null key yields 0, and subProduct follows the
     * same rule.
     */
    @SerializedName("Product")
    private int product;
    @SerializedName("Receipt")
    private Receipt receipt;
    @SerializedName("SenderIdentification")
    private Identification senderIdentification;
    @SerializedName("SubProduct")
    private int subProduct;
    /**
     * Because this is a boxed Long, it is null when the key is missing, so a caller needing a long
     * must check for null before unboxing.
     */
    @SerializedName("TransactionId")
    private Long transactionId;
    /**
     * Unlike the Date-typed transferDate of the other execute responses, this is stored as a
     * String: Gson copies the JSON text unchanged with no date parsing, so any parsing or
     * formatting is left to the caller.
     */
    @SerializedName("TransferDate")
    private String transferDate;
    /**
     * Because this is a primitive long with no setter, it keeps whatever Gson read, or 0 if the
     * key is absent.
     */
    @SerializedName("ApprovalId")
    private long approvalId;

    /**
     * A missing key leaves this false, and only deserialization can set it, since the class offers
     * just a getter.
     */
    @SerializedName("RegularTransactionButtonFlag")
    private boolean regularTransactionButtonFlag;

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
    public String getTransferDate() {
        return transferDate;
    }

    /**
     * @param transferDate The TransferDate
     */
    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    /**
     * @return The transactionId
     */
    public Long getTransactionId() {
        return transactionId;
    }

    /**
     * @param transactionId The TransactionId
     */
    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @return The approvalId
     */
    public long getApprovalId() {
        return approvalId;
    }

    /**
     * @return The regularTransactionButtonFlag
     */
    public boolean isRegularTransactionButtonFlag() {
        return regularTransactionButtonFlag;
    }

}
