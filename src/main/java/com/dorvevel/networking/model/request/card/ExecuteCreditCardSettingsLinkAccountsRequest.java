/*
 * Sends a card and the list of accounts to link with it, to set a credit card's related accounts.
 * It declares ExecuteCreditCardSettingsLinkAccountsResponse as the wrapped reply type.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCreditCardSettingsLinkAccountsResponse;

import java.lang.reflect.Type;
import java.util.List;

/**
 * İlişkili Hesaplar için istek modeli.
 */
public class ExecuteCreditCardSettingsLinkAccountsRequest extends CompositionRequest {

    @SerializedName("Card")
    private Card mCard;
    /**
     * This field is package-private rather than private, yet Gson still serializes it under
     * LinkToAccount; an empty list goes out as an empty JSON array.
     */
    @SerializedName("LinkToAccount")
    List<LinkToAccount> mLinkToAccounts;

    public Card getCard() {
        return mCard;
    }

    public void setCard(Card mCard) {
        this.mCard = mCard;
    }

    public List<LinkToAccount> getLinkToAccounts() {
        return mLinkToAccounts;
    }

    /**
     * Stores the caller's list itself, not a copy, so any later change the caller makes to that
     * list shows up in this request.
     */
    public void setLinkToAccounts(List<LinkToAccount> mLinkToAccounts) {
        this.mLinkToAccounts = mLinkToAccounts;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteCreditCardSettingsLinkAccountsResponse>>() {
        }.getType();
    }
}
