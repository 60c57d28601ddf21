/*
 * Holds the fields sent when asking for POS offers, written to JSON by Gson under the keys given
 * in each SerializedName.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName
import com.dorvevel.networking.model.common.Amount

import java.io.Serializable

/**
 * The posType property travels under the key POSStyle, so the Kotlin name and the JSON key differ.
 */
data class GetPosOffersRequest(
        @SerializedName("FlowId") val flowId: String,
        @SerializedName("IdentityNumber") val identityNumber: String,
        @SerializedName("Endorsement") val endorsement: Amount,
        @SerializedName("HasBonus") val hasBonus: Boolean,
        @SerializedName("HasInstallment") val hasInstallment: Boolean,
        @SerializedName("POSCount") val posCount: Int,
        @SerializedName("POSStyle") val posType: PosType,
        @SerializedName("CategoryCode") val categoryCode: Int
): Serializable
