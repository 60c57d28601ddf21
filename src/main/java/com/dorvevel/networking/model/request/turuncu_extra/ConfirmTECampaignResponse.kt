/*
 * Gson model with an Int under TransactionId and an OverdraftMessage string that may be absent or
 * null, unlike the id.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfirmTECampaignResponse(
    @SerializedName("TransactionId")
    var transactionId: Int,
    @SerializedName("OverdraftMessage")
    var overdraftMessage: String?
) : Serializable
