package com.dorvevel.networking.model.response.activation;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The phone numbers an activation can send its SMS code to: a JSON list of PhoneNumber,
 * encrypted with the field cipher (LoginPresenter decrypts it), and the transaction id.
 */
public class CommunicationResponse implements Serializable {

    @SerializedName("PhoneNumberList")
    private String phoneNumberList;

    @SerializedName("TransactionId")
    private int transactionId;

    public String getPhoneNumberList() {
        return phoneNumberList;
    }

    public void setPhoneNumberList(String phoneNumberList) {
        this.phoneNumberList = phoneNumberList;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
