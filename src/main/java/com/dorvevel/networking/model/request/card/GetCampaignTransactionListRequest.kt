package com.dorvevel.networking.model.request.card

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Card

import java.io.Serializable

/**
 * Request object to get card campaign transaction list service.
 *
 * @property card card type and number information.
 * @property campaignType type of campaign to query.
 */
data class GetCampaignTransactionListRequest(
    @SerializedName("CampaignType")
    var campaignType: String,
    @SerializedName("CreditCard")
    var card: Card?
): Serializable
