/*
 * Request body with a single TransactionId Int, mapped to its JSON key through SerializedName.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExecuteTECampaignRequest(
    @SerializedName("TransactionId")
    var transactionId: Int
) : Serializable
