/*
 * Defines transaction permissions on a debit card. The card and a DebitCardPermissionSettings
 * value are sent under the keys Card and DebitCardPermissionSettings, and the reply is read as
 * ExecuteDebitCardPermissionSettingsResponse inside CompositionResponse.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.DebitCardPermissionSettings;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteDebitCardPermissionSettingsResponse;

import java.lang.reflect.Type;

/**
 * Işlem Yetkileri Tanımlama
 */
public class ExecuteDebitCardPermissionSettingsRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card mCard;
    /**
     * The field and its accessors are named CardPermissionSettings without the Debit prefix, but
     * the type and the JSON key are the debit ones. It is therefore not the CardPermissionSettings
     * model that the general permission request sends.
     */
    @SerializedName("DebitCardPermissionSettings")
    private DebitCardPermissionSettings mCardPermissionSettings;

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    public DebitCardPermissionSettings getCardPermissionSettings() {
        return mCardPermissionSettings;
    }

    public void setCardPermissionSettings(DebitCardPermissionSettings mCardPermissionSettings) {
        this.mCardPermissionSettings = mCardPermissionSettings;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteDebitCardPermissionSettingsResponse>>() {
        }.getType();
    }
}
