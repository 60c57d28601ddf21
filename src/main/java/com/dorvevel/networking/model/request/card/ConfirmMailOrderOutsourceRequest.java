/*
 * Wraps a single card for a mail-order confirmation request, and through getResponseType names
 * ConfirmMailOrderOutsourceResponse inside CompositionResponse as the reply type.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmMailOrderOutsourceResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Outsource Informations
 * Dış servisten bilgiler çekiliyor.
 */
public class ConfirmMailOrderOutsourceRequest extends CompositionRequest implements Serializable {

    /**
     * Despite the key CardNo, the value is a Card instance, not a String, so its JSON shape
     * follows however Card itself is serialized.
     */
    @SerializedName("CardNo")
    private Card cardNo;

    public Card getCardNo() {
        return cardNo;
    }

    public void setCardNo(Card cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmMailOrderOutsourceResponse>>() {
        }.getType();
    }
}
