/*
 * Response to the prim amount query: the amount, an offer number and a revised number.
 */
package com.dorvevel.networking.model.request.insurance

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

/**
 * Both numbers are Int, so their JSON values must fit a 32-bit signed integer.
 */
data class GetHomeContentInsurancePrimAmountResponse(
        @SerializedName("PrimAmount")
        var primAmount: Amount,
        @SerializedName("OfferNumber")
        var offerNumber: Int,
        @SerializedName("RevisedNumber")
        var revisedNumber: Int
): Serializable
