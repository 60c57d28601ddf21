package com.dorvevel.networking.model.response.activation;

import com.dorvevel.networking.model.common.PhoneNumber;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A model the backend exchanges under these keys.
 */
public class CommunicationResponse implements Serializable {

    @SerializedName("PhoneNumberList")
    private List<PhoneNumber> phoneNumberList;

    @SerializedName("TransactionId")
    private int transactionId;

    public List<PhoneNumber> getPhoneNumberList() {
        return phoneNumberList;
    }

    public void setPhoneNumberList(List<PhoneNumber> phoneNumberList) {
        this.phoneNumberList = phoneNumberList;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
