package com.dorvevel.networking.model.request.user_operations;

import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.CreditCardExpirationDateModel;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.ConfirmRemoveUserSmsBlacklistResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The individual SIM unblock's confirm step: the card, two of its verification digits, its expiry,
 * the phone and the user id that UnblockSimCardActivity.confirm hands on.
 */
public class ConfirmRemoveUserSmsBlacklistRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card card;

    @SerializedName("CardVerificationValues")
    private CardVerificationValues cardVerificationValues;

    @SerializedName("ExpirationDate")
    private CreditCardExpirationDateModel expirationDate;

    @SerializedName("PhoneNumber")
    private PhoneNumber phoneNumber;

    @SerializedName("UserId")
    private String userId;

    public ConfirmRemoveUserSmsBlacklistRequest(Card card, CardVerificationValues cardVerificationValues,
            CreditCardExpirationDateModel expirationDate, PhoneNumber phoneNumber, String userId) {
        this.card = card;
        this.cardVerificationValues = cardVerificationValues;
        this.expirationDate = expirationDate;
        this.phoneNumber = phoneNumber;
        this.userId = userId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmRemoveUserSmsBlacklistResponse>>() {}.getType();
    }
}
