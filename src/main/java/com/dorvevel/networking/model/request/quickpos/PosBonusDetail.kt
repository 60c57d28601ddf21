package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Amounts stay as the strings received.
 */
data class PosBonusDetail(
    @SerializedName("Commission")
    val commission: String,
    @SerializedName("BonusRate")
    val bonusRate: String,
    @SerializedName("InstallmentIndex")
    val installmentIndex: String,
    @SerializedName("ServiceFee")
    val serviceFee: String,
    @SerializedName("Total")
    val total: String,

    ): Serializable
