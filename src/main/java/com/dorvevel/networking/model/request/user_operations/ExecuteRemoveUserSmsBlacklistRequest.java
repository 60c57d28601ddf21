/*
 * Holds the four values sent in this request, each mapped by Gson to its annotated JSON key: a
 * transaction identifier, a card PIN, an SMS one-time code and a user identifier. getResponseType
 * gives the wrapped reply type for reading the answer.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.ExecuteRemoveUserSmsBlacklistResponse;

import java.lang.reflect.Type;

public class ExecuteRemoveUserSmsBlacklistRequest extends CompositionRequest {

    /**
     * Boxed Long, so it stays null until it is set rather than defaulting to zero.
     */
    @SerializedName("TransactionId")
    private Long transactionId;

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    @SerializedName("CardPin")
    private String cardPin;

    public String getCardPin() {
        return cardPin;
    }

    public void setCardPin(String cardPin) {
        this.cardPin = cardPin;
    }

    /**
     * Primitive int, so if the setter is never called the code is sent as 0.
     */
    @SerializedName("SmsOtp")
    private int smsOtp;

    public int getSmsOtp() {
        return smsOtp;
    }

    public void setSmsOtp(int smsOtp) {
        this.smsOtp = smsOtp;
    }

    @SerializedName("UserId")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteRemoveUserSmsBlacklistResponse>>() {}.getType();
    }
}
