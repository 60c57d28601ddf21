/*
 * Carries a card and a domestic flag for a fast-track count call. It sends the same isDomestic and
 * Card keys as the code request but has no override flag. It defines no response type of its own.
 */
package com.dorvevel.networking.model.request.fast_track;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;

public class GetFastTrackCountRequest extends CompositionRequest {
    /**
     * Defaults to false, so a request built without setDomestic goes out as non-domestic.
     */
    @SerializedName("isDomestic")
    private boolean mIsDomestic;

    @SerializedName("Card")
    private Card mCard;

    public boolean isDomestic() {
        return mIsDomestic;
    }

    public void setDomestic(boolean domestic) {
        mIsDomestic = domestic;
    }

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        this.mCard = card;
    }
}
