/*
 * Adds a masked card holder name, a new transfer date and a record name to the confirmation fields
 * inherited from ConfirmTransactionResponse.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

import java.util.Date;

public class CardPaymentOtherIngConfirmResponse extends ConfirmTransactionResponse{
    @SerializedName("CardHolderHiddenName")
    private String cardHolderHiddenName;
    /**
     * Gson turns NewTransferDate into a Date using the date format of the Gson instance that
     * parses it; a string in another format makes parsing fail.
     */
    @SerializedName("NewTransferDate")
    private Date newTransferDate;
    @SerializedName("RecordName")
    private String recordName;

    public String getCardHolderHiddenName() {
        return cardHolderHiddenName;
    }

    /**
     * Null when the reply has no NewTransferDate.
     */
    public Date getNewTransferDate() {
        return newTransferDate;
    }

    public String getRecordName() {
        return recordName;
    }
}
