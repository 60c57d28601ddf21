/*
 * Carries a rating, a user note and a transaction name in one object built by the constructor, and
 * names CompositionResponse of the empty SendRatingResponse as the reply type.
 */
package com.dorvevel.networking.model.request.rate;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class SendRatingRequest extends CompositionRequest {

    /**
     * No range check is made here, so any int passes through unchanged as RateValue.
     */
    public SendRatingRequest(int rate, String userNote, String transactionName) {
        this.rating = rate;
        this.userNote = userNote;
        this.transactionName = transactionName;
    }

    /**
     * Gson reads the field directly, so the JSON key is RateValue even though the constructor
     * parameter is called rate.
     */
    @SerializedName("RateValue")
    private int rating;

    @SerializedName("UserNote")
    private String userNote;

    @SerializedName("TransactionName")
    private String transactionName;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SendRatingResponse>>() {
        }.getType();
    }
}
