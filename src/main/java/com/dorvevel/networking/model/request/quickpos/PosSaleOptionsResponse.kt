/*
 * Gson model that pairs the sector category codes with the PosTypeList entries, using the same
 * PosType that the request models use.
 */
package com.dorvevel.networking.model.request.quickpos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PosSaleOptionsResponse(
    @SerializedName("CategoryCodeListForSector") val categoryCodeListForSector: List<CategoryCodeListForSector>,
    @SerializedName("PosTypeList") val posTypes: List<PosType>
):Serializable
