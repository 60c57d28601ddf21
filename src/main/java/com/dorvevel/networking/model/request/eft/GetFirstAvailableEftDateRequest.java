/*
 * Asks for the first date on which an EFT can be made, sending one date under the key
 * TransactionDate. getResponseType tells the parser to read the reply as
 * CompositionResponse<GetFirstAvailableEftDateResponse>.
 */
package com.dorvevel.networking.model.request.eft;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.GetFirstAvailableEftDateResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class GetFirstAvailableEftDateRequest extends CompositionRequest {
    /**
     * A java.util.Date, so its JSON text form depends on the date format set on the Gson instance.
     */
    @SerializedName("TransactionDate")
    private Date transactionDate;

    @Override
    public java.lang.reflect.Type getResponseType() {
        return new TypeToken<CompositionResponse<GetFirstAvailableEftDateResponse>>() {
        }.getType();
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }
}
