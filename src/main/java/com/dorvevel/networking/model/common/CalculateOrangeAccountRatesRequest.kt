/*
 * Mutable request for Orange account rates by amount and day count with two flags; JSON keys come
 * from the annotations, such as IsWellcomeRate.
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalculateOrangeAccountRatesRequest(
        @SerializedName("Amount") var amount: Amount,
        @SerializedName("DayCount") var dayCount: Int,
        @SerializedName("IsOrangeExtra") var isOrangeAccountExtra: Boolean,
        @SerializedName("IsWellcomeRate") var isWelcomeRate: Boolean

) : Serializable
