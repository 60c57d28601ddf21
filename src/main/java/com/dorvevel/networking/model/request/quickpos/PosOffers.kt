/*
 * Gson model of one campaign offer, with the price amount kept as text and a mutable local
 * isSelected flag.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data-class equals and hashCode include isSelected, so toggling it changes equality.
 */
data class PosOffers(
    @SerializedName("CampaignCode") val campaignCode:String,
    @SerializedName("CampaignName")val campaignName:String,
    @SerializedName("CampaignDescription")val campaignDescription:String,
    @SerializedName("PriceType") val priceType:String,
    @SerializedName("PriceAmount") val priceAmount:String,
    @SerializedName("PromotionText") val promotionText:String,
    @SerializedName("ButtonDetailList") val buttonDetailList:List<ButtonDetails>,
    var isSelected: Boolean = false
): Serializable
