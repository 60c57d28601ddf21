/*
 * Gson model that pairs a FreemiumStatus value with image URLs and message texts for the top, rate
 * and info parts.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetFreemiumInfoResponse(
    @SerializedName("Status")
    var status: FreemiumStatus,
    @SerializedName("TopImageUrl")
    var topImageUrl: String,
    @SerializedName("RateImageUrl")
    var rateImageUrl: String,
    @SerializedName("TopMessage")
    var topMessage: String,
    @SerializedName("RateMessage")
    var rateMessage: String,
    @SerializedName("InfoMessage")
    var infoMessage: String,
) : Serializable
