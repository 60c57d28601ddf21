/*
 * Gson-mapped button description that pairs the label from ButtonText with a CampaignButtonType
 * value from the CampaignButtonType key.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ButtonDetails(
	@SerializedName("ButtonText") val buttonText : String,
	@SerializedName("CampaignButtonType") val campaignButtonType: CampaignButtonType
) : Serializable
