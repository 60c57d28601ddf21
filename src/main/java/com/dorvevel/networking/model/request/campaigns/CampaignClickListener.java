/*
 * Callback with separate handlers for a campaign tap and a category-tag tap.
 */
package com.dorvevel.networking.model.request.campaigns;

public interface CampaignClickListener {
    void onCampaignClicked(String shortName);

    void onCampaignTagClicked(UnicaOfferCategoryItem categoryItem);
}
