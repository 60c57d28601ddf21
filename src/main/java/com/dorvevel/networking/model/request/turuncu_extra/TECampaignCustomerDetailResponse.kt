/*
 * Gson-mapped response describing a customer's campaign state: its block and bank amounts, actual
 * and remaining commitment counts, stoppage month count and list, start and end dates as raw
 * strings, and an image URL. Being Serializable, its nested Amount and StoppageMonthsList types
 * must also be Serializable for Java serialization to succeed.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

/**
 * Keys match only on exact spelling, so the start date is read from CamppaignStartDate and the end
 * date from CampaignEndDate.
 */
data class TECampaignCustomerDetailResponse (
    @SerializedName("BlockAmount") var  blockAmount: Amount,
    @SerializedName("ActualCommintmentCount") var  actualCommintmentCount: Int,
    @SerializedName("RemainingCommintmentCount") var  remainingCommintmentCount: Int,
    @SerializedName("StoppageMonthsCount") var  stoppageMonthsCount: Int,
    @SerializedName("BankAmount") var  bankAmount: Amount,
    @SerializedName("CamppaignStartDate") var  campaignStartDate: String,
    @SerializedName("CampaignEndDate") var  campaignEndDate: String,
    @SerializedName("StoppageMonthsList") var  stoppageMonthsList: List<StoppageMonthsList>,
    @SerializedName("ImageUrl") var  imageUrl: String

):Serializable
