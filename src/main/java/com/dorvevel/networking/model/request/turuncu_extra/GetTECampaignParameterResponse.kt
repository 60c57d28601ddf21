/*
 * Holds campaign parameter texts and a deposit Amount parsed by Gson.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount
import java.io.Serializable

/**
 * Without annotations, Gson reads titleText and depositValueText from JSON keys of exactly those
 * names, while the Amount key fills depositAmount.
 */
data class GetTECampaignParameterResponse(
    var titleText : String,

    var depositValueText : String,

    @SerializedName("Amount")
    var depositAmount : Amount

) : Serializable
