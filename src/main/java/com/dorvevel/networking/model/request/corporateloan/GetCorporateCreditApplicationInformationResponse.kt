/*
 * Maps a Gson response giving the allowed date and amount ranges as integer minimum and maximum
 * pairs, plus the ownership choices offered.
 */
package com.dorvevel.networking.model.request.corporateloan

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each limit is a plain Int kept as received, and the class itself enforces no ordering between a
 * minimum and its maximum.
 */
data class GetCorporateCreditApplicationInformationResponse(

        @SerializedName("MinimumDateValue")
        val minimumDateValue: Int,

        @SerializedName("MaximumDateValue")
        val maximumDateValue: Int,

        @SerializedName("MinimumAmountValue")
        val minimumAmountValue: Int,

        @SerializedName("MaximumAmountValue")
        val maximumAmountValue: Int,

        @SerializedName("OwnershipList")
        val ownershipList: ArrayList<CorporateCreditChoiceModel>

) : Serializable
