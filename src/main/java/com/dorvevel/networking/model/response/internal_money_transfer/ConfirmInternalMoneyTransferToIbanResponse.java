/*
 * Describes the confirm-step response for a transfer to an IBAN. Gson reads the seven annotated
 * keys into this class and, because it walks superclasses, also fills the fields of
 * ConfirmTransactionResponse. Callers read the values back through the getters, and the setters
 * allow an instance to be built or changed without any JSON.
 */
package com.dorvevel.networking.model.response.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

public class ConfirmInternalMoneyTransferToIbanResponse extends ConfirmTransactionResponse {

    @SerializedName("AccountName")
    private String accountName;

    /**
     * The beneficiary and the sender are two separate Identification objects; either is null when
     * its key is missing.
     */
    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    /**
     * Because this is a primitive int, a missing or null "Product" key yields 0. The same holds
     * for subProduct.
     */
    @SerializedName("Product")
    private int product;

    /**
     * The field name is lower case here, unlike RecordName in ConfirmIntTrxToDebitCardResponse;
     * both bind the same JSON key through the annotation, so the field name does not matter to
     * Gson.
     */
    @SerializedName("RecordName")
    private String recordName;

    @SerializedName("SenderIdentification")
    private Identification senderIdentification;

    @SerializedName("SubProduct")
    private int subProduct;

    /**
     * The type is written with its fully qualified name instead of an import; it is the same
     * Account class used by ConfirmIntTrxToDebitCardResponse.
     */
    @SerializedName("ToAccount")
    private com.dorvevel.networking.model.common.Account toAccount;

    /**
     * @return The toAccount
     */
    public com.dorvevel.networking.model.common.Account getToAccount() {
        return toAccount;
    }

    /**
     * @param toAccount The ToAccount
     */
    public void setToAccount(com.dorvevel.networking.model.common.Account toAccount) {
        this.toAccount = toAccount;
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
