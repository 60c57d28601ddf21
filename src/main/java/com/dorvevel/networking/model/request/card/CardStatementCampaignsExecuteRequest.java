/*
 * Execute request for statement campaigns on a card. It sends the Card and a ProfileId and expects
 * CompositionResponse<CardStatementCampaignsExecuteResponse>.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.CardStatementCampaignsExecuteResponse;

import java.lang.reflect.Type;

public class CardStatementCampaignsExecuteRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card card;
    /**
     * A boxed Integer, so it stays null rather than 0 until setProfileId runs. Like card, it has
     * no getter, so values are only set and handed on.
     */
    @SerializedName("ProfileId")
    private Integer profileId;

    public void setCard(Card card) {
        this.card = card;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<CardStatementCampaignsExecuteResponse>>() {
        }.getType();
    }
}
