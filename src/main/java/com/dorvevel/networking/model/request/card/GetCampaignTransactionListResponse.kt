package com.dorvevel.networking.model.request.card

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Data class that contains the card campaign transaction list.
 *
 * @property campaignTransactionList card campaign transaction model list.
 * @constructor contains the properties of card campaign transaction list.
 */
data class GetCampaignTransactionListResponse(
    @SerializedName("CampaignTransactionList") var campaignTransactionList: List<CardCampaignTransactionModel>
) : Serializable
