/*
 * Holds the reply listing all cards as CardModel items from the "CardList" key. There is no
 * setter, and the list is null when the key is missing.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CardModel;

import java.util.List;

public class GetAllCardListResponse {

  @SerializedName("CardList")
  private List<CardModel> cardList;

  public GetAllCardListResponse() {

  }

  public List<CardModel> getCardList() {
    return cardList;
  }

}
