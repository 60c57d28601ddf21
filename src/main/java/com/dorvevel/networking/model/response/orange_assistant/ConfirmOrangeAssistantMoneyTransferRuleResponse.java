/*
 * Gson target for a transfer-rule confirmation, carrying a transaction id and Identification
 * objects for the beneficiary and the sender. The int id reads 0 when TransactionId is absent, and
 * each Identification is null when its key is missing.
 */
package com.dorvevel.networking.model.response.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Identification;

public class ConfirmOrangeAssistantMoneyTransferRuleResponse {

    /**
     * Only this field keeps the m prefix; binding follows the JSON keys, so field names can change
     * without affecting parsing.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    @SerializedName("SenderIdentification")
    private Identification senderIdentification;

    public int getTransactionId() {
        return mTransactionId;
    }

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public Identification getSenderIdentification() {
        return senderIdentification;
    }

    public void setTransactionId(int transactionId) {
        this.mTransactionId = transactionId;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    public void setSenderIdentification(Identification senderIdentification) {
        this.senderIdentification = senderIdentification;
    }
}
