package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * amount limits of any action can be having
 */
data class AmountRange(
        @SerializedName("From") val minAmount: Amount,
        @SerializedName("To") val maxAmount: Amount

): Serializable
