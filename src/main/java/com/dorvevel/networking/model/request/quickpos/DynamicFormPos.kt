/*
 * Gson-mapped wrapper whose PosCampaignDetailList key yields the list of DynamicFields entries.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

data class DynamicFormPos(
	@SerializedName("PosCampaignDetailList") val posCampaignDetailList : List<com.dorvevel.networking.model.request.quickpos.DynamicFields>
)
