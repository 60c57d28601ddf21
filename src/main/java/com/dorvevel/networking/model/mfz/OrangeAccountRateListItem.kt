/*
 * One rate entry with a top rate, minimum and maximum limits and an interest rate.
 */
package com.dorvevel.networking.model.mfz

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrangeAccountRateListItem(
    @SerializedName("Toprate")
    var topRate: Double?,
    @SerializedName("MinLimit")
    var minLimit: Double?,
    @SerializedName("MaxLimit")
    var maxLimit: Double?,
    @SerializedName("InterestRate")
    var interestRate: Double?,
    var isWelcome: Boolean = false
) : Serializable
