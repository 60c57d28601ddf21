/*
 * Holds the identity number, flow id and campaign code that Gson writes under the capitalized JSON
 * keys in each annotation.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SetPosCampaignRequest
    (

        @SerializedName("IdentityNumber")
        val identityNumber: String,
        @SerializedName("FlowId")
        val flowId: String,
        @SerializedName("CampaignCode")
        val campaignCode: String,
) : Serializable
