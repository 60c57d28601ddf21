/*
 * Carries one text message from the CampaignControlMessage key. It is null when the key is absent
 * and is not parsed here.
 */
package com.dorvevel.networking.model.response.eft;

import com.google.gson.annotations.SerializedName;

public class GetEftCampaignControlResponse {

   @SerializedName("CampaignControlMessage")
   private String campaignControlMessage;

   public String getCampaignControlMessage() {
      return this.campaignControlMessage;
   }

   public void setCampaignControlMessage(String campaignControlMessage) {
      this.campaignControlMessage = campaignControlMessage;
   }

}
