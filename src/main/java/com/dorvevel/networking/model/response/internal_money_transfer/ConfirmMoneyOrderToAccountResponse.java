/*
 * Confirm-step response for a money order to an account. Gson binds six annotated keys on top of
 * the fields inherited from ConfirmTransactionResponse. The class also declares Serializable
 * itself, so writing an instance through java.io serialization further requires the Identification
 * objects it references to be serializable; otherwise a NotSerializableException is thrown.
 */
package com.dorvevel.networking.model.response.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

import java.io.Serializable;

public class ConfirmMoneyOrderToAccountResponse extends ConfirmTransactionResponse implements Serializable {


    /**
     * This and recordName are plain strings copied from the JSON as they are; each is null when
     * its key is missing.
     */
    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;
    /**
     * Because this is a primitive int, an absent or null "Product" leaves 0, and the same applies
     * to subProduct below.
     */
    @SerializedName("Product")
    private int product;
    @SerializedName("RecordName")
    private String recordName;
    @SerializedName("SenderIdentification")
    private Identification senderIdentification;
    @SerializedName("SubProduct")
    private int subProduct;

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
