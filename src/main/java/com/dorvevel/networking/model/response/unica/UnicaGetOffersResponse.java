/*
 * Holds the parsed body of an offers reply. Gson fills a list of UnicaOfferModel items from the
 * "CampaignOffers" key.
 */
package com.dorvevel.networking.model.response.unica;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

import java.util.List;

public class UnicaGetOffersResponse {

    @SerializedName("CampaignOffers")
    private List<UnicaOfferModel> campaignOffers;

    /**
     * Returns null if the key was absent.
     */
    public List<UnicaOfferModel> getCampaignOffers() {
        return campaignOffers;
    }

    public void setCampaignOffers(List<UnicaOfferModel> campaignOffers) {
        this.campaignOffers = campaignOffers;
    }
}
