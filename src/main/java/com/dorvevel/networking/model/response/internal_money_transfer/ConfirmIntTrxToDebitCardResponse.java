/*
 * Models the confirm-step response for a transfer to a debit card. Gson fills the four fields here
 * from their annotated keys, and it also fills whatever ConfirmTransactionResponse declares,
 * because Gson binds fields inherited from superclasses as well. The getters and setters only pass
 * references through without checks, so any of the four may be null when the JSON leaves its key
 * out.
 */
package com.dorvevel.networking.model.response.internal_money_transfer;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

public class ConfirmIntTrxToDebitCardResponse extends ConfirmTransactionResponse {

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;
    /**
     * The field name starts with a capital letter, unlike the other fields; Gson finds it by the
     * annotation, so the Java name has no effect on the JSON key.
     */
    @SerializedName("RecordName")
    private String RecordName;
    @SerializedName("SenderIdentification")
    private Identification senderIdentification;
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


    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String recordName) {
        // The assignment needs no "this." because the field and the parameter differ only in case,
        // and Java treats them as two distinct names.
        RecordName = recordName;
    }

}
