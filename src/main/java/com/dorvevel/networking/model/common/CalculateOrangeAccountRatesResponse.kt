/*
 * Gson reads the "TotalOrangeRate" and "NetAmount" keys into this response; the rate is a plain
 * Number rather than a fixed numeric type.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalculateOrangeAccountRatesResponse(
    @SerializedName("TotalOrangeRate")
    val totalOrangeRate: Number,
    @SerializedName("NetAmount")
    val netAmount: Amount
) : Serializable
