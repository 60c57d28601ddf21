package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.ExecuteCardPasswordResponse;

import java.lang.reflect.Type;

/**
 * Request to set a card's PIN: the selected card, the new PIN and its repeat, each PIN encrypted
 * by the caller.
 */
public class ExecuteCardPasswordRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card selectedCard;

    @SerializedName("NewPassword")
    private String newPassword;

    @SerializedName("ConfirmPassword")
    private String confirmPassword;

    public void setSelectedCard(Card selectedCard) {
        this.selectedCard = selectedCard;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteCardPasswordResponse>>() {}.getType();
    }
}
