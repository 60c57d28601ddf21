/*
 * Pairs the allowed amount range with the support account limit, which Gson reads from
 * "AmountRange" and "SupportAccountLimit".
 */
package com.dorvevel.networking.model.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetSupportAccountWithInstallmentControlListResponse(
        @SerializedName("AmountRange")
        val amountRange: AmountRange,
        @SerializedName("SupportAccountLimit")
        val supportAccountLimit: Amount
): Serializable
