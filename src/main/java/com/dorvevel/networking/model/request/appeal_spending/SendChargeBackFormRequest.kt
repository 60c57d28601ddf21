/*
 * Gson request body pairing an email with a list of chargeback form strings; both fields may be
 * null.
 */
package com.dorvevel.networking.model.request.appeal_spending

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SendChargeBackFormRequest (
    @SerializedName("Email")
    val email: String?,
    @SerializedName("ChargebackFormList")
    val chargeBackFormList: List<String>?
) : Serializable
