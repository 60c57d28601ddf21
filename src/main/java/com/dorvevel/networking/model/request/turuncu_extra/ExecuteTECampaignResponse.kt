/*
 * Gson model for a response with a coupon code, a Receipt and a result message.
 */
package com.dorvevel.networking.model.request.turuncu_extra

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Receipt

import java.io.Serializable

data class ExecuteTECampaignResponse(
    @SerializedName("CouponCode")
    var couponCode: String?,
    @SerializedName("Receipt")
    var receipt: Receipt,
    @SerializedName("ResultMessage")
    var resultMessage: String?
) : Serializable
