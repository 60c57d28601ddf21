/*
 * Holds one corporate loan campaign in a Serializable data class, with each SerializedName
 * annotation tying a capitalized key to a camelCase field. Equality and hashing rest on campaignID
 * alone, so sets and maps keep one entry per ID.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CorporateLoanCampaign(

    @field:SerializedName("CampaignName")
    var campaignName: String,

    @field:SerializedName("Explanation")
    var explanation: String,

    @field:SerializedName("PaymentPeriod")
    var paymentPeriod: Int,

    @field:SerializedName("CustomFileExpenseAmount")
    var customFileExpenseAmount: Amount,

    @field:SerializedName("CustomCommission")
    var customCommission: Double,

    @field:SerializedName("InterestRateNumber")
    var interestRateNumber: Double,

    @field:SerializedName("CampaignID")
    var campaignID: String,

    @field:SerializedName("MaxAmount")
    var maxAmount: Amount,

    @field:SerializedName("MaxExpiry")
    var maxExpiry: Int,

    @field:SerializedName("MinAmount")
    var minAmount: Amount,

    @field:SerializedName("MinExpiry")
    var minExpiry: Int
) : Serializable {
    // Campaigns are considered equal when their IDs match.
    override fun equals(other: Any?): Boolean {
        // A null or a value of another type makes the safe cast yield null, and the non-null ID
        // never equals null, so this returns false; a copy() with a changed rate but the same ID
        // still compares equal.
        return campaignID == (other as? CorporateLoanCampaign)?.campaignID
    }

    override fun hashCode(): Int {
        // Hashing the same single field that equals compares keeps equal campaigns in the same
        // hash bucket.
        return campaignID.hashCode()
    }
}
