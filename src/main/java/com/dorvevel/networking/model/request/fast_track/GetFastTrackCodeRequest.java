/*
 * Carries a card, a domestic flag and an override flag for a fast-track code call. Unlike most
 * requests in this package, it does not override getResponseType.
 */
package com.dorvevel.networking.model.request.fast_track;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;

public class GetFastTrackCodeRequest extends CompositionRequest {
    /**
     * The key isDomestic is lower camel case, unlike OverrideCode and Card. The server-side names
     * must match these literal strings.
     */
    @SerializedName("isDomestic")
    private boolean mIsDomestic;

    /**
     * Stays false unless setOverrideCode is called, so an unset request never asks for an
     * override.
     */
    @SerializedName("OverrideCode")
    private boolean mOverrideCode;

    @SerializedName("Card")
    private Card mCard;

    public boolean isDomestic() {
        return mIsDomestic;
    }

    public void setDomestic(boolean domestic) {
        mIsDomestic = domestic;
    }

    public boolean isOverrideCode() {
        return mOverrideCode;
    }

    public void setOverrideCode(boolean overrideCode) {
        mOverrideCode = overrideCode;
    }

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card card) {
        this.mCard = card;
    }

}
