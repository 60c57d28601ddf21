/*
 * Sends a card together with its new permission settings so that those settings are changed on
 * that card. getResponseType ties the call to ExecuteCardPermissionSettingsResponse wrapped in
 * CompositionResponse. Both fields are plain holders, and nothing here checks that either one was
 * set before sending.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCardPermissionSettingsResponse;

import java.lang.reflect.Type;

/**
 * Seçilen karttaki işlem ayarlarının değiştirilmesini sağlayan istek modeli.
 */
public class ExecuteCardPermissionSettingsRequest extends CompositionRequest {
    @SerializedName("Card")
    private Card mCard;
    /**
     * This is serialized under the key CardPermissionSettings. The debit-card request uses a
     * different type and key, DebitCardPermissionSettings, so the two bodies are not
     * interchangeable.
     */
    @SerializedName("CardPermissionSettings")
    private CardPermissionSettings mCardPermissionSettings;

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    public CardPermissionSettings getCardPermissionSettings() {
        return mCardPermissionSettings;
    }

    public void setCardPermissionSettings(CardPermissionSettings mCardPermissionSettings) {
        this.mCardPermissionSettings = mCardPermissionSettings;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteCardPermissionSettingsResponse>>() {
        }.getType();
    }
}
