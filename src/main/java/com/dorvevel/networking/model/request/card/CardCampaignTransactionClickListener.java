/*
 * Single-method callback that hands a tapped CardCampaignTransactionModel to its listener.
 */
package com.dorvevel.networking.model.request.card;

public interface CardCampaignTransactionClickListener {
    void onCardCampaignTransactionClickListener(CardCampaignTransactionModel cardCampaignTransactionModel);
}
